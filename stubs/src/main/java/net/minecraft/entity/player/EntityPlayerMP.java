// Stand-in for Minecraft 1.7.10 (no registry serves it): only what the program and the start call.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer {
    public NetHandlerPlayServer field_71135_a = new NetHandlerPlayServer(this);
    /** The chat lines this player received. */
    public final List<String> chat = new ArrayList<String>();

    public EntityPlayerMP(World world, String name) {
        super(world, name);
        field_71093_bK = world.field_73011_w.field_76574_g;
    }

    public void func_145747_a(IChatComponent message) {
        chat.add(message.func_150260_c());
    }
}
