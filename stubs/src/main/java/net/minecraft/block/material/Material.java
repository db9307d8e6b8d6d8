// Stand-in for Minecraft 1.7.10 (no registry serves it): only what the program and the start call.
package net.minecraft.block.material;

public class Material {
    public static final Material field_151573_f = new Material(); // iron
}
