// Stand-in for Minecraft 1.7.10 (no registry serves it): only what the program and the start call.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/** Typed values by key; a missing key or one of another type reads as 0, false or "". */
public class NBTTagCompound extends NBTBase {
    /**
     * Keys keep the order they were set in, so write emits them in that order; the game's compound
     * holds its tags in a HashMap, whose order is not fixed.
     */
    private final Map<String, NBTBase> tags = new LinkedHashMap<String, NBTBase>();

    public byte func_74732_a() {
        return 10;
    }

    public void func_74782_a(String key, NBTBase tag) {
        tags.put(key, tag);
    }

    public void func_74774_a(String key, byte v) {
        tags.put(key, new NBTValue((byte) 1, v));
    }

    public void func_74777_a(String key, short v) {
        tags.put(key, new NBTValue((byte) 2, v));
    }

    public void func_74768_a(String key, int v) {
        tags.put(key, new NBTValue((byte) 3, v));
    }

    public void func_74772_a(String key, long v) {
        tags.put(key, new NBTValue((byte) 4, v));
    }

    public void func_74780_a(String key, double v) {
        tags.put(key, new NBTValue((byte) 6, v));
    }

    public void func_74778_a(String key, String v) {
        tags.put(key, new NBTTagString(v));
    }

    public void func_74757_a(String key, boolean v) {
        func_74774_a(key, (byte) (v ? 1 : 0));
    }

    public boolean func_74764_b(String key) {
        return tags.containsKey(key);
    }

    /** Type 99 matches any number. */
    public boolean func_150297_b(String key, int type) {
        NBTBase t = tags.get(key);
        return t != null && (t.func_74732_a() == type || (type == 99 && t instanceof NBTValue));
    }

    private Number number(String key) {
        NBTBase t = tags.get(key);
        return t instanceof NBTValue ? ((NBTValue) t).value : 0;
    }

    public byte func_74771_c(String key) {
        return number(key).byteValue();
    }

    public short func_74765_d(String key) {
        return number(key).shortValue();
    }

    public int func_74762_e(String key) {
        return number(key).intValue();
    }

    public long func_74763_f(String key) {
        return number(key).longValue();
    }

    public double func_74769_h(String key) {
        return number(key).doubleValue();
    }

    public boolean func_74767_n(String key) {
        return func_74771_c(key) != 0;
    }

    public String func_74779_i(String key) {
        NBTBase t = tags.get(key);
        return t instanceof NBTTagString ? ((NBTTagString) t).value : "";
    }

    public NBTTagList func_150295_c(String key, int type) {
        NBTBase t = tags.get(key);
        if (t instanceof NBTTagList) {
            NBTTagList list = (NBTTagList) t;
            if (list.func_74745_c() == 0 || list.func_150303_d() == type) {
                return list;
            }
        }
        return new NBTTagList();
    }

    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, NBTBase> e : tags.entrySet()) {
            out.writeByte(e.getValue().func_74732_a());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(0);
    }

    static NBTTagCompound readCompound(DataInput in) throws IOException {
        NBTTagCompound c = new NBTTagCompound();
        byte id;
        while ((id = in.readByte()) != 0) {
            String key = in.readUTF();
            c.tags.put(key, NBTBase.read(id, in));
        }
        return c;
    }
}
