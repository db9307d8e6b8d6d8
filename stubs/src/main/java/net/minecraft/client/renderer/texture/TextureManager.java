// Stand-in for Minecraft 1.7.10 (no registry serves it): only what the program and the start call.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

/** No renderer: binding does nothing. */
public class TextureManager {
    public void func_110577_a(ResourceLocation location) {
    }
}
