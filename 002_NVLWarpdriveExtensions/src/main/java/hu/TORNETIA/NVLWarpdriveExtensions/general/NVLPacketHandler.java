/*
 * Builds and handles the mod's custom packets on one FMLEventChannel. The writer methods put an
 * int packet type and the block's x, y and z into a new buffer, then type-specific fields, and
 * wrap it as an FMLProxyPacket; the create methods return it for the caller to send. On the
 * server, onServerPacket reads the same header and finds the tile entity at those coordinates. It
 * then dispatches by entity class and packet type to docking-computer requests, ship data and
 * jumps, or update requests for the LTF buffer and LMCC. Every reader must take its fields in the
 * exact order the matching writer wrote them.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.general;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.network.FMLEventChannel;
import cpw.mods.fml.common.network.FMLNetworkEvent;
import cpw.mods.fml.common.network.internal.FMLProxyPacket;

import hu.TORNETIA.NVLWarpdriveExtensions.blocks.dc.NVLEntityDockingComputer;
import hu.TORNETIA.NVLWarpdriveExtensions.blocks.lmcc.NVLEntityLMCC;
import hu.TORNETIA.NVLWarpdriveExtensions.blocks.ltfb.NVLEntityLTFBuffer;
import hu.TORNETIA.NVLWarpdriveExtensions.components.dataclasses.BlockPos;
import hu.TORNETIA.NVLWarpdriveExtensions.templates.NVLPacketHandlerBase;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.Unpooled;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class NVLPacketHandler extends NVLPacketHandlerBase {

    // Docking computer packet types
    private static final int PT_SHIP = 1;
    /**
     * These codes are the first int of every packet and are compared in onServerPacket, so each
     * code must stay unique and the same on both sides.
     */
    private static final int PT_JUMP = 2;

    // Packet Types
    private static final int PT_LTFBR = 6; // LTFB update request packet type
    private static final int PT_LMCCUR = 7; // LMCC update request packet type
    private static final int PT_DOCKR = 8; // Dock Request packet type
    
    public NVLPacketHandler(String channelName, FMLEventChannel channel) {
        super(channelName,channel);
    }
    /**
     * Sends a 16-byte packet (four ints) with type 7 for the given LMCC position.
     */
    public void SendLMCCUpdateRequestPacket(BlockPos coords) {
        SendUpdateRequestPacket(coords,PT_LMCCUR);
    }
    
    public void SendLTFBUpdateRequestPacket(BlockPos coords) {
        SendUpdateRequestPacket(coords,PT_LTFBR);
    }
    
    /** Send update packet to the server
     * param: coords BlockPos - the device's Coordinates, type - the update request type
     * protocol: int - Packet Type, int x, int y, int z
     * 
     */
    public void SendUpdateRequestPacket(BlockPos coords, int type) {
        // Only the client shall send the packet to the server
        if (FMLCommonHandler.instance().getEffectiveSide().isClient()) {
            // Each packet gets its own unpooled, growable buffer, which the FMLProxyPacket then
            // wraps.
            ByteBufOutputStream bbos = new ByteBufOutputStream(Unpooled.buffer());
            FMLProxyPacket thePacket = null;
            try {
                bbos.writeInt(type);
                bbos.writeInt(coords.getX());
                bbos.writeInt(coords.getY());
                bbos.writeInt(coords.getZ());

                thePacket = new FMLProxyPacket(bbos.buffer(), NETWORKCHANNELNAME);
                bbos.close();
            } catch (IOException e) {
                logLine("createLMCCUpdateRequestPacket Exception: " + e.toString());
            }
            // Nothing is sent when this runs on the server side, because of the side check above.
            networkChannel.sendToServer(thePacket);
        }
    }

    /** Create dock related packet
     * Protocol: int - Packet Type, int x, int y, int z, String Function, String Name, String Destination
     * 
     * param SelfCoords - self explaining
     * String Function - what to do ("S" - Save, "J" - Jump, "H" - HyperJump, etc.)
     * String Name - first parameter of the function
     * String Destination - second parameter of the function
     * 
     */
    public FMLProxyPacket createDockRequestPacket(BlockPos SelfCoords, String Function, String Name, String Destination) {
        // writeUTF stores each string as a 2-byte length followed by modified UTF-8. A string over
        // 65535 encoded bytes throws an IOException, which is logged here, and null is returned.
        ByteBufOutputStream bbos = new ByteBufOutputStream(Unpooled.buffer());
        FMLProxyPacket thePacket = null;

        try {
            bbos.writeInt(PT_DOCKR); // Packet Type
            bbos.writeInt(SelfCoords.getX()); // x
            bbos.writeInt(SelfCoords.getY()); // y
            bbos.writeInt(SelfCoords.getZ()); // z
            bbos.writeUTF(Function);
            bbos.writeUTF(Name);
            bbos.writeUTF(Destination);

            // The packet is wrapped before the stream is closed and keeps the stream's buffer.
            thePacket = new FMLProxyPacket(bbos.buffer(), NETWORKCHANNELNAME);
            bbos.close();

        } catch (IOException e) {
            logLine("createDockRequestPacket Exception: " + e.toString());
        }
        return thePacket;
    }
    
    /** Create ship update packet
     * Packet type: int - Packet Type, SelfCoords, shf... shd, String Name
     * param: SelfCoords - Controller Coordinates, shf-shd - the radius vars, Name - the name to set
     * 
     */
    public FMLProxyPacket createShipUpdateRequestPacket(BlockPos SelfCoords, int shf, int shb, int shl, int shr, int sht, int shd, String Name) {
        // Ten ints and then the name. The six size values must stay in the order shf, shb, shl,
        // shr, sht, shd, because processShipUpdatePacket reads them back in that order.
        ByteBufOutputStream bbos = new ByteBufOutputStream(Unpooled.buffer());
        FMLProxyPacket p = null;

        try {
            bbos.writeInt(PT_SHIP); //message type
            bbos.writeInt(SelfCoords.getX());
            bbos.writeInt(SelfCoords.getY());
            bbos.writeInt(SelfCoords.getZ());
            bbos.writeInt(shf);
            bbos.writeInt(shb);
            bbos.writeInt(shl);
            bbos.writeInt(shr);
            bbos.writeInt(sht);
            bbos.writeInt(shd);
            bbos.writeUTF(Name);
            p = new FMLProxyPacket(bbos.buffer(), NETWORKCHANNELNAME);
            bbos.close();

        } catch (IOException e) {
            logLine("createShipUpdateRequestPacket Exception: " + e.toString());
        }
        return p;
    }
    
    /** Create Jump Packet
     * Protocol: int - Packet Type, SelfCoords: int, int, int, fwd, horiz, vert, turn: ints
     * Params: SelfCoords: Controller position coords, fwd - forward coord, horiz - left-right coord, vert - up-down coord
     * turn - turning towards this angle
     * 
     */
    public FMLProxyPacket createJumpPacket(BlockPos SelfCoords, int fwd, int horiz, int vert, int turn) {
        // Eight ints, 32 bytes in all: the type, the position, and then fwd, horiz, vert and turn,
        // in the order processJumpPacket reads them.
        ByteBufOutputStream bbos = new ByteBufOutputStream(Unpooled.buffer());
        FMLProxyPacket p = null;

        try {
            bbos.writeInt(PT_JUMP); //message type
            bbos.writeInt(SelfCoords.getX());
            bbos.writeInt(SelfCoords.getY());
            bbos.writeInt(SelfCoords.getZ());
            bbos.writeInt(fwd);
            bbos.writeInt(horiz);
            bbos.writeInt(vert);
            bbos.writeInt(turn);
            p = new FMLProxyPacket(bbos.buffer(), NETWORKCHANNELNAME);
            bbos.close();

        } catch (IOException e) {
            logLine("createJumpPacket Exception: " + e.toString());
        }
        return p;

    }

    
    @SubscribeEvent
    public void onServerPacket(FMLNetworkEvent.ServerCustomPacketEvent event) throws IOException {

        String channelName = event.packet.channel();
    
        // Packets on other channels are ignored.
        if (channelName.equals(NETWORKCHANNELNAME)) {
            NetHandlerPlayServer theNetHandlerPlayServer = (NetHandlerPlayServer) event.handler;
            EntityPlayerMP thePlayer = theNetHandlerPlayServer.field_147369_b;
            World w = null;
            WorldServer server;
            // Either branch picks the world from a field of the sending player: from the running
            // server when it is dedicated, otherwise through the client's integrated server.
            if (FMLCommonHandler.instance().getMinecraftServerInstance().func_71262_S()) { // returns true if is a dedicated server
                server = MinecraftServer.func_71276_C().func_71218_a(thePlayer.field_71093_bK);// getCurrentServerInstance
                } else {
                // integrated server
                server = Minecraft.func_71410_x().func_71401_C().func_71218_a(thePlayer.field_71093_bK);
            }

            ByteBuf buf = event.packet.payload();
            // With no world found, the packet is dropped without a log line.
            if (server != null) {
            try {
                ByteBufInputStream bbis = new ByteBufInputStream(buf);
                // A payload shorter than the four header ints makes readInt throw, and the
                // exception is logged below.
                int PacketType = bbis.readInt();
                int x = bbis.readInt();
                int y = bbis.readInt();
                int z = bbis.readInt();
                    // The header coordinates are looked up in the player's world, so a packet
                    // refers to a block in the sender's current dimension.
                    TileEntity te = server.func_147438_o(x, y, z);

                    if (te != null) {
                        // A docking computer acts only for a player within reach of it, as its screen is used.
                        if (te instanceof NVLEntityDockingComputer && ((NVLEntityDockingComputer) te).func_70300_a(thePlayer)) {
                            if (PacketType == PT_DOCKR) {
                                processDockRequestPacket(((NVLEntityDockingComputer) te), bbis, thePlayer);
                            }
                            if (PacketType == PT_SHIP) {
                                processShipUpdatePacket(((NVLEntityDockingComputer) te), bbis, thePlayer);
                            }
                            if (PacketType == PT_JUMP) {
                                processJumpPacket(server, ((NVLEntityDockingComputer) te), bbis, thePlayer);
                            }
                        } else if (te instanceof NVLEntityLTFBuffer) {
                            // An LTF buffer or LMCC receiving any other packet type ignores it
                            // without logging.
                            if (PacketType == PT_LTFBR) {
                                ((NVLEntityLTFBuffer) te).sendUpdate(thePlayer);
                            }
                        } else if (te instanceof NVLEntityLMCC) {
                            if (PacketType == PT_LMCCUR) {
                                ((NVLEntityLMCC) te).sendUpdate(thePlayer);
                            }
                        } else {
                            logLine("onServerPacket: wrong entity: " + te);
                        }
                    } else {
                        logLine("onServerPacket: NULL entity");
                    }
                    bbis.close();
                } catch (IOException e) {
                    logLine("onServerPacket: Exception: " + e.toString());
                }
            }
        }

    }

    /**
     * All three strings are read whatever the code is, so every dock packet must carry them. An
     * unknown code does nothing. For "O", only a first parameter equal to "1" passes true.
     */
    private void processDockRequestPacket(NVLEntityDockingComputer te, ByteBufInputStream bbis,EntityPlayerMP player) {
        try {
            String function = bbis.readUTF();
            String param1 = bbis.readUTF();
            String param2 = bbis.readUTF();
            switch (function) {
                case "S":
                    te.addDock(param1,player);
                    break;
                case "U":
                    te.updateDock(param1, param2,player);
                    break;
                case "D":
                    te.deleteDock(param1,player);
                    break;
                case "J":
                    te.jumpToDock(param1,player);
                    break;
                case "R":
                    te.sendDockListUpdate(player);
                    break;
                case "H":
                    te.hyperJump();
                    break;
                case "M":
                    te.summonCrew(param1);
                    break;
                case "O":
                    te.shutDownCore(param1.equals("1"),player);
                    break;
                case "T":
                    te.changeDockPublic(param1,param2,player);
                    break;
            }

        } catch (IOException e) {
            logLine("processDockServerPacket: Exception: " + e.toString());
        }
    }

    /**
     * Reads the sizes and name in the order createShipUpdateRequestPacket wrote them, then passes
     * them with the player to the computer.
     */
    private void processShipUpdatePacket(NVLEntityDockingComputer te, ByteBufInputStream bbis,EntityPlayerMP player) {
        try {
            int shf = bbis.readInt();
            int shb = bbis.readInt();
            int shl = bbis.readInt();
            int shr = bbis.readInt();
            int sht = bbis.readInt();
            int shd = bbis.readInt();
            String Name = bbis.readUTF();
            te.setShipData(shf, shb, shl, shr, sht, shd, Name,player);
        } catch (IOException e) {
            logLine("processShipUpdatePacket: Exception: " + e.toString());
        }

    }

    /**
     * Reads the four jump values in writer order. Unlike the other handlers, it does not pass the
     * player on.
     */
    private void processJumpPacket(World w, NVLEntityDockingComputer te, ByteBufInputStream bbis,EntityPlayerMP player) {
        try {
            int fwd = bbis.readInt();
            int horiz = bbis.readInt();
            int vert = bbis.readInt();
            int turn = bbis.readInt();
            te.vectorJump(fwd, horiz, vert, turn);
        } catch (IOException e) {
            logLine("processJumpPacket: Exception: " + e.toString());
        }

    }
  
}
