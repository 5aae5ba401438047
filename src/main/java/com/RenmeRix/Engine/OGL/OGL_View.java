package com.RenmeRix.Engine.OGL;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.RenmeRix.Engine.AndroidContext.MyContext;
import com.RenmeRix.Engine.Managers.SoundManager;
import com.RenmeRix.Engine.UserInput.InputHandler;
import com.RenmeRix.Engine.UserInput.TouchHandler;
import com.RenmeRix.Engine.Utils.HELPER;
import com.RenmeRix.Engine.WorldManager.IWorldManager;

public class OGL_View extends GLSurfaceView
{
    public static OGL_View _view;

    public static OGL_Renderer _renderer;

    public OGL_View(final Context context, IWorldManager _iWorldManager)
    {
        super(context);

        // Static references allow other engine code to reach the single view and renderer.
        _view = OGL_View.this;

        MyContext.init(context);

        _renderer = new OGL_Renderer(_iWorldManager);

        // Inicializando o context OpenGL

        // É NECESSARIO QUE ESTAS FUNCOES DE CONFIGURACOES ESTEJAM ANTES DE ::
        // setRenderer(tmpRenderer)

        this.setEGLContextClientVersion(2); // Versão do OpenGL ES 2.0.

        // With depth enabled this chooser is replaced by an RGBA 8888 config with an 8-bit depth
        // buffer and no stencil.
        this.setEGLConfigChooser(true);

        if (HELPER.IS_DEPTH_ENABLED)
        {
            this.setEGLConfigChooser(
                    8, 8, 8, 8, // red, green, blue, alpha
                    8, 0); // depth, stencil
        }

        // setRenderer starts the GL thread, so the client version and config chooser must be set
        // before it.
        this.setRenderer(_renderer);

        // O foco é necessario para receber eventos
        // de teclado por "onKeyDown" por exemplo.
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
    }

    // Captura o clique e toque na tela.
    @Override
    public boolean onTouchEvent(final MotionEvent event)
    {
        TouchHandler.onTouchEvent(event);

        // Every touch is consumed so the view keeps receiving the whole gesture.
        return true;
    }

    // --- Eventos de teclas pressionadas (sensibilidade ao KeyBoard) ---

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event)
    {
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            InputHandler.receiveDownKey(keyCode);
        }

        // Returning false for the volume keys leaves them to the system so volume can still
        // change.
        return keyCode != KeyEvent.KEYCODE_VOLUME_UP
                && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_UP;
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event)
    {
        try
        {
            // Locks on pressedButtons so key release updates do not interleave with other code
            // holding that list; a null list throws and the event is ignored.
            synchronized (InputHandler.pressedButtons)
            {
                if (event.getAction() == KeyEvent.ACTION_UP)
                {
                    InputHandler.receiveUpKey(keyCode);
                }
            }
        }
        catch (NullPointerException e)
        {
        }

        // Key releases are always reported as unhandled, so the system also processes them.
        return false;
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Sounds are stopped with the view so audio does not keep playing while the app is paused.
        SoundManager.stopAllSounds();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }
}
