package com.RenmeRix.Engine.OGL;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;

import com.RenmeRix.Engine.Camera.CameraManager;
import com.RenmeRix.Engine.Controls.SceneBackground;
import com.RenmeRix.Engine.Managers.GameTimeManager;
import com.RenmeRix.Engine.OGL.Utils.GLDrawHelper;
import com.RenmeRix.Engine.Settings.GlobalSettings;
import com.RenmeRix.Engine.Utils.HELPER;
import com.RenmeRix.Engine.Utils.LogHelper;
import com.RenmeRix.Engine.WorldManager.IWorldManager;
import com.RenmeRix.Engine.WorldManager.WorldManager;
import com.badlogic.gdx.backends.android.AndroidGL20;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * GL renderer: initializes the world on the first surface change, then caps the frame rate,
 * updates and draws each frame.
 */
public class OGL_Renderer implements GLSurfaceView.Renderer
{
	@SuppressWarnings("unused")
	private static SceneBackground bg;

	public boolean isWorldInitialized = false;
	public static WorldManager worldManager;
	private long startTime = -1;
	private long endTime = -1;
	private long dt = -1;

	private int drawnQty = 0;
	private long elapsedMsForDrawnQty = 0;

	public static int fps = 0;

	public static AndroidGL20 mGlEs20;
	public static IWorldManager iWorldManager;

	public OGL_Renderer(final IWorldManager _iWorldManager)
	{
		mGlEs20 = new AndroidGL20();
		iWorldManager = _iWorldManager;
	}

	private final void updateFPSCalculation()
	{
		drawnQty++;

		// Keeps the remainder over 1000 ms, so a frame taking 1016 ms leaves 16 ms toward the next
		// second instead of dropping it.
		elapsedMsForDrawnQty += GameTimeManager.elapsedGameMillis;

		if(elapsedMsForDrawnQty >= 1000)
		{
			elapsedMsForDrawnQty -= 1000;

			fps = drawnQty;
			drawnQty = 0;
		}
	}

	@Override
	public final void onDrawFrame(final GL10 gl)
	{
		try
		{
			// While paused no frame is drawn: the GL thread waits 500 ms and returns, so the view
			// can still pause between frames.
			if(WorldManager.gameIsPaused)
			{
				Thread.sleep(500);
				return;
			}

			if(startTime != -1)
			{
				// Wall time, so time blocked on the buffer swap or the GPU is part of dt.
				endTime = SystemClock.uptimeMillis();
				dt = endTime - startTime;
				// Sleeps for the rest of the frame budget; with a budget of 16 ms and dt of 10 ms
				// it sleeps 6 ms.
				if(dt < getFpsCalculation())
				{
					long toSleep = getFpsCalculation() - dt;
					Thread.sleep(toSleep);
				}
			}
			startTime = SystemClock.uptimeMillis();

			update();
			draw();
			updateFPSCalculation();
		}
		catch(InterruptedException e)
		{
		}
	}

	public static final void enableDepthTesting(final boolean enableOrUnable)
	{
		if(HELPER.IS_DEPTH_ENABLED)
			if(enableOrUnable)
			{
				GLES20.glEnable(GL10.GL_DEPTH_TEST);
				GLES20.glEnable(GL10.GL_DEPTH_TEST); // z-buffer
				GLES20.glDepthFunc(GL10.GL_LEQUAL);
				GLES20.glDepthMask(true);

			}
			else
				GLES20.glDisable(GL10.GL_DEPTH_TEST);
	}

	private boolean isWorldInited = false;

	@Override
	public final void onSurfaceChanged(final GL10 gl, final int width,
			final int height)
	{
		// Runs only on the first surface change; later size changes, such as rotations, do not
		// update screen size or viewport.
		if(isWorldInited == false)
		{
			isWorldInited = true;

			// [!] AQUI SE PUEDE DETERMINAR CUAL SERA LA
			// RESOLUCION FINAL !
			GlobalSettings.screenHeight = height;
			GlobalSettings.screenWidth = width;
			// Screen size must be stored before the view and projection matrices are computed from
			// it.
			reviewViewMatrix();

			GLES20.glViewport(0, 0, width, height);
			GLDrawHelper.setZoomFactor(1.0f);
			GLDrawHelper.calculateProjectionMatrixBasedOnZoomFactor();
			GLDrawHelper.calculateProjectionMatrixUnaltered();

			if(!isWorldInitialized)
			{
				initializeWorldAndStuff();
			}
		}
	}

	@Override
	public void onSurfaceCreated(final GL10 gl, final EGLConfig config)
	{
		reviewOGLSettings();
	}

	private void reviewViewMatrix()
	{
		CameraManager.updateModelViewMatrix();
	}

	private void reviewOGLSettings()
	{
		// O OpenGL usa triangulos no sentido horario/antihorario
		// para definir que triangulos estarao de frente ou de costas. Se
		// algum triangulo esta pintado de costas, nao ha necessidade de
		// processa-lo.
		if(OGL_Settings.CULLING_ENABLED)
			GLES20.glEnable(GL10.GL_CULL_FACE);
		else
			GLES20.glDisable(GL10.GL_CULL_FACE);

		// O DEPTH TEST define se um pixel de um objeto 2D ficara na frente ou
		// atras dos outros pixels dos outros objetos: isto permite que qualquer
		// lugar onde nao seja visivel sejam descartados de cara, evitando
		// processamento, ja que nao serao desenhados mesmo. Este é um
		// mecanismo de Z-Buffering/Depth Buffer.
		if(false == HELPER.IS_DEPTH_ENABLED)
		{
			GLES20.glDisable(GL10.GL_DEPTH_TEST);
		}
		else
		{
			GLES20.glEnable(GL10.GL_DEPTH_TEST);
			GLES20.glDepthFunc(GL10.GL_LEQUAL);
			GLES20.glDepthMask(true);
		}

		// Blending
		// O blending pode ajudar a exibir as areas transparentes ou com
		// transparencia de acordo com a informacao no Alpha.
		GLES20.glEnable(GLES20.GL_BLEND); // Turn on blending
		GLES20.glBlendFunc(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);

		// Texture mapping
		// Aqui a habilitacao de o OpenGL realizar o Mapeamento de Textura
		// habilita os objetos 2D a serem desenhados com uma textura.
		if(OGL_Settings.TEXTURE_MAPPING_ENABLED)
			GLES20.glEnable(GL10.GL_TEXTURE_2D);
		else
			GLES20.glDisable(GL10.GL_TEXTURE_2D);
	}

	private static final void drawDefaultLoadingImage()
	{
		if(iWorldManager.isDefaultLoadingScreenEnabled())
		{
			// The loading image is drawn at zoom 1, then the caller's zoom and projection are
			// restored.
			final float currentZoomFactor = GLDrawHelper.getZoomFactor();

			GLDrawHelper.setZoomFactor(1f);
			GLDrawHelper.calculateProjectionMatrixBasedOnZoomFactor();

			// O loading screen eh nativamente voltado para horizontal/landscape
			if(iWorldManager.isScreenLandscape() == false)
			{
				bg.background.glslScaleX = 1f;
				bg.background.glslScaleY = 1f;
			}

			bg.update();
			bg.drawWithoutCameraResolve(); // sem CameraManager.resolveCameraEffects
											// !

			GLDrawHelper.setZoomFactor(currentZoomFactor);
			GLDrawHelper.calculateProjectionMatrixBasedOnZoomFactor();
		}
	}

	public static final void drawLoadingStuff(final float parcentCompletion)
	{
		GLDrawHelper.glPaintBackground(1f, 1f, 1f, 1f);

		drawDefaultLoadingImage();

		iWorldManager.drawOnLoadingScreen(parcentCompletion);

		swapBuffers();
	}

	public final long getFpsCalculation()
	{
		// Integer division: 60 FPS gives 16 ms, and getFPS() returning 0 throws
		// ArithmeticException.
		return 1000L / iWorldManager
				.getFPS(); // 16ms FPS for 60 // (1f/60f) * 1000 =
							// 16
	}

	private final void initializeWorldAndStuff()
	{
		// Para um novo frame, limpamos toda a imagem e o depthbuffer
		GLES20.glClearDepthf(1f);
		// Clears once before anything is drawn so the first loading frame starts from an empty
		// buffer.
		GLES20.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		GameTimeManager.init();

		// The world manager and the loading background must exist before the first loading frame
		// can be drawn.
		worldManager = new WorldManager(iWorldManager);
		worldManager.initializeEssentialStuffForLoadingScreen();

		// XXX DEVERIA SER ALGO PRECOMPILADO SEPARADO, MAS EH FACIL E RAPIDO O
		// SUFICIENTE FAZER ASSIM !
		bg = new SceneBackground("loadingscreen", false);
		bg.prepareMembers();
		bg.initialize();

		GLDrawHelper.glPaintBackground(1f, 1f, 1f, 1f);

		drawDefaultLoadingImage();
		// Swapped by hand because the frame callback has not returned yet; without this the
		// loading image would not be shown during the long initialization.
		swapBuffers();

		worldManager.initializeEssentialStuff();

		// Loading screen
		drawLoadingStuff(0f);

		worldManager.initialize();

		isWorldInitialized = true;

		// Close loading screen
		drawLoadingStuff(1f);
	}

	private void update()
	{
		if(HELPER.IS_DEPTH_ENABLED)
		{
			GLES20.glClearDepthf(1f);

			GLES20.glClear(GL10.GL_COLOR_BUFFER_BIT
					| GL10.GL_DEPTH_BUFFER_BIT);
		}
		else
			GLES20.glClear(GL10.GL_COLOR_BUFFER_BIT);

		worldManager.update();
	}

	private void draw()
	{
		worldManager.draw();
	}

	/**
	 * Swaps the buffers of the current EGL draw surface, falling back to the
	 * read surface.
	 */
	public static final void swapBuffers()
	{
		EGL10 egl;
		EGLDisplay display;
		try
        {
			egl = (EGL10) EGLContext.getEGL();
			// First tries the draw surface; an IllegalArgumentException falls back to the read
			// surface.
			display = egl.eglGetCurrentDisplay();
			
			if (display == EGL10.EGL_NO_DISPLAY)
			{
				LogHelper.error("No default display");
			}
			else
			{
				final EGLSurface readSurface = egl.eglGetCurrentSurface(EGL10.EGL_DRAW); // EGL_DRAW  12377
				
				if (readSurface == EGL10.EGL_NO_SURFACE)
				{
					LogHelper.error("No current surface");
				}
				else
				{
					egl.eglSwapBuffers(display, readSurface);
				}
			}
        } 
		catch (IllegalArgumentException e) 
		{
			egl = (EGL10) EGLContext.getEGL();
			display = egl.eglGetCurrentDisplay();
			
			if (display == EGL10.EGL_NO_DISPLAY)
			{
				LogHelper.error("No default display");
			}
			else
			{
				final EGLSurface readSurface = egl.eglGetCurrentSurface(EGL10.EGL_READ); // EGL_READ 12378
				
				if (readSurface == EGL10.EGL_NO_SURFACE)
				{
					LogHelper.error("No current surface");
				}
				else
				{
					egl.eglSwapBuffers(display, readSurface);
				}
			}
		}
	}
}
