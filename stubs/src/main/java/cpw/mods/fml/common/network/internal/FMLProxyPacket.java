// Stand-in for FML (no registry serves it): only what the program and the start call.
package cpw.mods.fml.common.network.internal;

import io.netty.buffer.ByteBuf;

public class FMLProxyPacket {
    private final ByteBuf payload;
    private final String channel;

    public FMLProxyPacket(ByteBuf payload, String channel) {
        this.payload = payload;
        this.channel = channel;
    }

    public String channel() {
        return channel;
    }

    public ByteBuf payload() {
        return payload;
    }
}
