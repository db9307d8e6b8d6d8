// Stand-in for Minecraft 1.7.10 (no registry serves it): only what the program and the start call.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class NBTTagString extends NBTBase {
    final String value;

    public NBTTagString(String value) {
        this.value = value;
    }

    public byte func_74732_a() {
        return 8;
    }

    public void write(DataOutput out) throws IOException {
        out.writeUTF(value);
    }
}
