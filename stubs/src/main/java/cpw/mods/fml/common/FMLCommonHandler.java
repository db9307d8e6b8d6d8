// Stand-in for FML (no registry serves it): only what the program and the start call.
package cpw.mods.fml.common;

import cpw.mods.fml.relauncher.Side;

import net.minecraft.server.MinecraftServer;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    /** The side the running code acts for: the host and the network set it around each call. */
    private Side effectiveSide = Side.CLIENT;

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    public Side getEffectiveSide() {
        return effectiveSide;
    }

    /** Sets the effective side and returns the previous one. */
    public Side setEffectiveSide(Side side) {
        Side old = effectiveSide;
        effectiveSide = side;
        return old;
    }

    public MinecraftServer getMinecraftServerInstance() {
        return MinecraftServer.func_71276_C();
    }
}
