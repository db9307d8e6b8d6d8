// Stand-in for Minecraft 1.7.10 (no registry serves it): only what the program and the start call.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** Ids: 1 byte, 2 short, 3 int, 4 long, 5 float, 6 double, 8 string, 9 list, 10 compound. */
public abstract class NBTBase {
    public abstract byte func_74732_a();

    public abstract void write(DataOutput out) throws IOException;

    public static NBTBase read(byte id, DataInput in) throws IOException {
        switch (id) {
            case 1: return new NBTValue(id, in.readByte());
            case 2: return new NBTValue(id, in.readShort());
            case 3: return new NBTValue(id, in.readInt());
            case 4: return new NBTValue(id, in.readLong());
            case 5: return new NBTValue(id, in.readFloat());
            case 6: return new NBTValue(id, in.readDouble());
            case 8: return new NBTTagString(in.readUTF());
            case 9: return NBTTagList.readList(in);
            case 10: return NBTTagCompound.readCompound(in);
            // Minecraft also reads byte arrays (7), int arrays (11) and the end tag (0); this stub
            // throws for them.
            default: throw new IOException("unknown tag id " + id);
        }
    }

    /** A number tag. */
    static class NBTValue extends NBTBase {
        final byte id;
        final Number value;

        NBTValue(byte id, Number value) {
            this.id = id;
            this.value = value;
        }

        public byte func_74732_a() {
            return id;
        }

        public void write(DataOutput out) throws IOException {
            switch (id) {
                case 1: out.writeByte(value.byteValue()); break;
                case 2: out.writeShort(value.shortValue()); break;
                case 3: out.writeInt(value.intValue()); break;
                case 4: out.writeLong(value.longValue()); break;
                case 5: out.writeFloat(value.floatValue()); break;
                default: out.writeDouble(value.doubleValue()); break;
            }
        }
    }
}
