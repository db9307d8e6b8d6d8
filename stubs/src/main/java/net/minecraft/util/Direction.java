// Stand-in for Minecraft 1.7.10 (no registry serves it): only what the program and the start call.
package net.minecraft.util;

/** Horizontal directions: 0 south, 1 west, 2 north, 3 east. */
public class Direction {
    /** Facing index (down, up, north, south, west, east) to direction. */
    public static final int[] field_71579_d = {-1, -1, 2, 0, 1, 3};
}
