/*
 * Stand-in for the device's GL thread: GLSurfaceView never gets a surface here, so this class calls
 * libGDX's renderer (AndroidGraphics, Gdx.graphics) the way that thread would, on the caller's
 * thread, with a GL10 that answers glGetString and does nothing else.
 */
package com.image.browser.device;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class GLThread {

    private final GL10 gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0 stand-in" : null);

    private final AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;

    /**
     * Creates the surface at the display's size: sets Gdx.gl, then runs create() and resize().
     */
    public GLThread() {
        graphics.onSurfaceCreated(gl10, null);
        graphics.onSurfaceChanged(gl10, graphics.getWidth(), graphics.getHeight());
    }

    /**
     * Runs the runnables posted with Gdx.app.postRunnable, then render().
     */
    public void frame() {
        // One frame per call; Android's GL thread instead renders frame after frame on its own.
        graphics.onDrawFrame(gl10);
    }
}
