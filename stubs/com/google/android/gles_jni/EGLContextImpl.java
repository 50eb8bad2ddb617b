/*
 * Stand-in for the device's EGL context (android-all's EGLContextImpl builds the JNI-only GLImpl).
 * On the test class path it comes before android-all. There is no GL behind it.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {

    public EGLContextImpl(long context) {
    }

    @Override
    public GL getGL() {
        // Real getGL returns a GL wrapper, never null.
        return null;
    }
}
