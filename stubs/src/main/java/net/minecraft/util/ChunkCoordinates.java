// Stand-in for Minecraft 1.7.10 (no registry serves it): only what the program and the start call.
package net.minecraft.util;

public class ChunkCoordinates {
    public int field_71574_a;
    public int field_71572_b;
    public int field_71573_c;
}
