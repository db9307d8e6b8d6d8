// Stand-in for Minecraft 1.7.10 (no registry serves it): only what the program and the start call.
package net.minecraft.entity.player;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.relauncher.Side;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.inventory.Container;
import net.minecraft.world.World;

public abstract class EntityPlayer extends Entity implements ICommandSender {
    public InventoryPlayer field_71071_by = new InventoryPlayer();
    /** The container the server has open for this player. */
    public Container field_71070_bA;
    private final String name;

    public EntityPlayer(World world, String name) {
        super(world);
        this.name = name;
    }

    public String getDisplayName() {
        return name;
    }

    /**
     * On the server the handler's container opens, and the client is told to show its screen; on
     * the client the screen alone opens.
     */
    public void openGui(Object mod, int id, World world, int x, int y, int z) {
        IGuiHandler handler = NetworkRegistry.INSTANCE.guiHandlers.get(mod);
        if (FMLCommonHandler.instance().getEffectiveSide().isServer()) {
            Object container = handler.getServerGuiElement(id, this, world, x, y, z);
            if (container == null) {
                return;
            }
            field_71070_bA = (Container) container;
        }
        Minecraft mc = Minecraft.func_71410_x();
        if (mc != null) {
            Side old = FMLCommonHandler.instance().setEffectiveSide(Side.CLIENT);
            try {
                mc.func_147108_a((GuiScreen) handler.getClientGuiElement(id, this, world, x, y, z));
            } finally {
                FMLCommonHandler.instance().setEffectiveSide(old);
            }
        }
    }

    public void func_71053_j() {
        field_71070_bA = null;
        if (Minecraft.func_71410_x() != null) {
            Minecraft.func_71410_x().func_147108_a(null);
        }
    }
}
