/*
 * Stand-in for the device's GPU: a Robolectric shadow of android.opengl.GLES20 that hands out
 * texture, buffer, shader and program names, reports every compile and link as a success and
 * answers glGetString (an empty extension list included).
 * Every other GLES20 call stays Robolectric's no-op. Nothing is drawn.
 */
package com.image.browser.device;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

@Implements(GLES20.class)
public class GLES20Shadow {

    private static final AtomicInteger names = new AtomicInteger();

    @Implementation
    protected static void glGenTextures(int n, int[] textures, int offset) {
        for (int i = 0; i < n; i++) {
            textures[offset + i] = names.incrementAndGet();
        }
    }

    @Implementation
    protected static void glGenBuffers(int n, int[] buffers, int offset) {
        // Shares the counter with textures, so a buffer never gets a texture's name, unlike real
        // GL, whose buffer and texture names are separate and may coincide.
        glGenTextures(n, buffers, offset);
    }

    @Implementation
    protected static int glCreateShader(int type) {
        return names.incrementAndGet();
    }

    @Implementation
    protected static int glCreateProgram() {
        return names.incrementAndGet();
    }

    @Implementation
    protected static String glGetString(int name) {
        return name == GLES20.GL_EXTENSIONS ? "" : "OpenGL ES 2.0 stand-in";
    }

    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? GLES20.GL_TRUE : 0);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? GLES20.GL_TRUE : 0);
    }
}
