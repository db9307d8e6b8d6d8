// Stand-in for LWJGL's GL11 (no renderer): calls do nothing.
package org.lwjgl.opengl;

public class GL11 {
    public static final int GL_LIGHTING = 2896;
    public static final int GL_FOG = 2912;

    public static void glColor4f(float r, float g, float b, float a) {
    }

    public static void glDisable(int cap) {
    }
}
