// Stand-in for Minecraft 1.7.10 (no registry serves it): only what the program and the start call.
package net.minecraft.util;

public interface IChatComponent {
    String func_150260_c();
}
