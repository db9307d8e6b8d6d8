// Stand-in for FML (no registry serves it): only what the program and the start call.
package cpw.mods.fml.common.network;

import cpw.mods.fml.common.network.internal.FMLProxyPacket;

public class FMLNetworkEvent {
    public static class CustomPacketEvent {
        public final FMLProxyPacket packet;
        /** The receiving side's net handler (NetHandlerPlayServer on the server). */
        public final Object handler;

        public CustomPacketEvent(FMLProxyPacket packet, Object handler) {
            this.packet = packet;
            this.handler = handler;
        }
    }

    public static class ServerCustomPacketEvent extends CustomPacketEvent {
        public ServerCustomPacketEvent(FMLProxyPacket packet, Object handler) {
            super(packet, handler);
        }
    }

    public static class ClientCustomPacketEvent extends CustomPacketEvent {
        public ClientCustomPacketEvent(FMLProxyPacket packet, Object handler) {
            super(packet, handler);
        }
    }
}
