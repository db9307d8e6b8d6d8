// Stand-in for Minecraft 1.7.10 (no registry serves it): only what the program and the start call.
package net.minecraft.world;

public class WorldProvider {
    public int field_76574_g;

    public String func_80007_l() {
        return field_76574_g == 0 ? "Overworld" : "DIM" + field_76574_g;
    }
}
