// Stand-in for FML (no registry serves it): only what the program and the start call.
package cpw.mods.fml.common.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;

/** A tag is written as a presence byte and the tag's own bytes. */
public class ByteBufUtils {
    public static void writeTag(ByteBuf to, NBTTagCompound tag) {
        try {
            DataOutputStream out = new DataOutputStream(new ByteBufOutputStream(to));
            out.writeBoolean(tag != null);
            if (tag != null) {
                tag.write(out);
            }
            out.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static NBTTagCompound readTag(ByteBuf from) {
        try {
            DataInputStream in = new DataInputStream(new ByteBufInputStream(from));
            return in.readBoolean() ? (NBTTagCompound) NBTBase.read((byte) 10, in) : null;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
