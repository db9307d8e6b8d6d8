// Stand-in for Minecraft 1.7.10 (no registry serves it): only what the program and the start call.
package net.minecraft.world;

public class WorldServer extends World {
    public WorldServer(int dimension) {
        super(dimension);
    }
}
