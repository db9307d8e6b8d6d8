// Stand-in for Minecraft 1.7.10 (no registry serves it): only what the program and the start call.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> tags = new ArrayList<NBTBase>();
    private byte tagType = 0;

    public byte func_74732_a() {
        return 9;
    }

    /** Appends a tag; all tags of a list have one type. */
    public void func_74742_a(NBTBase tag) {
        if (tagType == 0) {
            tagType = tag.func_74732_a();
        }
        if (tag.func_74732_a() == tagType) {
            tags.add(tag);
        }
    }

    public int func_74745_c() {
        return tags.size();
    }

    public NBTTagCompound func_150305_b(int i) {
        return (i >= 0 && i < tags.size() && tagType == 10) ? (NBTTagCompound) tags.get(i) : new NBTTagCompound();
    }

    public String func_150307_f(int i) {
        // A list of another type gives "" here, while the game's list gives that tag's text form
        // instead and keeps "" for an index out of range.
        return (i >= 0 && i < tags.size() && tagType == 8) ? ((NBTTagString) tags.get(i)).value : "";
    }

    public int func_150303_d() {
        return tagType;
    }

    public void write(DataOutput out) throws IOException {
        out.writeByte(tagType);
        out.writeInt(tags.size());
        for (NBTBase t : tags) {
            t.write(out);
        }
    }

    static NBTTagList readList(DataInput in) throws IOException {
        NBTTagList list = new NBTTagList();
        byte type = in.readByte();
        int n = in.readInt();
        for (int i = 0; i < n; i++) {
            list.func_74742_a(NBTBase.read(type, in));
        }
        return list;
    }
}
