// Stand-in for Minecraft 1.7.10 (no registry serves it): only what the program and the start call.
package net.minecraft.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.world.World;

public class TileEntity {
    private static final Map<Class<?>, String> classToName = new HashMap<Class<?>, String>();
    public static final Map<String, Class<?>> nameToClass = new HashMap<String, Class<?>>();
    public World field_145850_b;
    public int field_145851_c;
    public int field_145848_d;
    public int field_145849_e;

    /**
     * A name that is already mapped is silently replaced here, unlike Minecraft, which throws on a
     * duplicate id.
     */
    public static void addMapping(Class<?> c, String name) {
        classToName.put(c, name);
        nameToClass.put(name, c);
    }

    public World func_145831_w() {
        return field_145850_b;
    }

    public void func_145839_a(NBTTagCompound tag) {
        field_145851_c = tag.func_74762_e("x");
        field_145848_d = tag.func_74762_e("y");
        field_145849_e = tag.func_74762_e("z");
    }

    public void func_145841_b(NBTTagCompound tag) {
        String id = classToName.get(getClass());
        if (id == null) {
            throw new IllegalStateException(getClass() + " is missing a mapping");
        }
        tag.func_74778_a("id", id);
        tag.func_74768_a("x", field_145851_c);
        tag.func_74768_a("y", field_145848_d);
        tag.func_74768_a("z", field_145849_e);
    }

    public void func_145845_h() {
    }

    /**
     * Does nothing here; in Minecraft this marks the chunk as changed.
     */
    public void func_70296_d() {
    }

    public void func_145843_s() {
    }

    public Packet func_145844_m() {
        return null;
    }

    public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity packet) {
    }
}
