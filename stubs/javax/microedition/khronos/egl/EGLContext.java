/*
 * Stand-in for the device's EGL: getEGL() answers a current display and surface, and a buffer
 * swap that shows nothing. Every other call answers false, 0 or null.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext
{
	private static final EGLDisplay display = new EGLDisplay() {};
	private static final EGLSurface surface = new EGLSurface() {};

	private static final EGL egl = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(),
			new Class<?>[] { EGL10.class }, (proxy, method, args) -> {
				switch (method.getName())
				{
					case "eglGetCurrentDisplay":
						return display;
					case "eglGetCurrentSurface":
						return surface;
					default:
						// Boolean calls answer true, so calls like a buffer swap report success.
						return method.getReturnType() == boolean.class ? Boolean.TRUE
								: method.getReturnType() == int.class ? Integer.valueOf(0) : null;
				}
			});

	public static EGL getEGL()
	{
		return egl;
	}

	public abstract GL getGL();
}
