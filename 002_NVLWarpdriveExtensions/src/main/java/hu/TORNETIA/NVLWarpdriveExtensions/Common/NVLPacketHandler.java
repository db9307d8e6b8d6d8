/*
 * Encodes and decodes the custom packets of the "NVLWDExt171015581" channel, which link client
 * screens to server tile entities. Every packet starts with four big-endian ints: a packet type,
 * then the x, y and z of a block, followed by a body that depends on the type. The create methods
 * build these packets. onServerPacket reads the header, looks up the tile entity at those
 * coordinates and passes the body to a process method chosen by entity class and type.
 * onClientPacket only applies NBT snapshots (type 7). Each reader must consume the fields in
 * exactly the order its matching creator writes them.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Common;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.FMLNetworkEvent;
import cpw.mods.fml.common.network.internal.FMLProxyPacket;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.DataClasses.BlockPos;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityDockingComputer;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityLTFBuffer;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.Unpooled;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class NVLPacketHandler {
	
    /**
     * Shared logging helper set by the constructor; logLine prefixes every message with
     * "NVLPacketHandler".
     */
    private NVLCommonFunctions Logger;
	
    /**
     * Type codes written as the first int of each payload, and client and server must agree on
     * them. When an LTF buffer, or a docking computer within range, receives a type with no branch
     * for its class, the packet is ignored without a log line.
     */
    private static final int PT_SHIP = 1;
    private static final int PT_JUMP = 2;
    private static final int PT_LTFBR = 6;
    private static final int PT_NBT = 7;
    private static final int PT_DOCKR = 8;
	
// LOGGER
    public NVLPacketHandler(NVLCommonFunctions Common){
    	this.Logger = Common;
    }
    private void logLine(String msg){
    	Logger.logLine("NVLPacketHandler", msg);
    }
    
    
// CLIENT SIDE
    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    public void onClientPacket(FMLNetworkEvent.ClientCustomPacketEvent event) 
        throws IOException{

    	String channelName = event.packet.channel();
        // Packets on any other channel are ignored here.
        if (channelName.equals("NVLWDExt171015581")) {
          World w = Minecraft.func_71410_x().field_71441_e;
          ByteBuf buf = event.packet.payload();
          // The header is read in the order the creators write it: type, then x, y, z. The
          // coordinates are read even for types the client goes on to discard.
          int PacketType = buf.readInt();
          BlockPos coords = new BlockPos();
          coords.setX(buf.readInt());
          coords.setY(buf.readInt());
          coords.setZ(buf.readInt());
                               
	      // Only snapshots are handled on the client. For example, a type 7 packet for 10, 64, -5
	      // updates the tile entity there, while any other type is dropped after its header.
	      if(PacketType == PT_NBT){
	          processClientNBTPacket(w, coords, buf);                    
		  }  
        }        
    }
	/**
	 * If the client world has no tile entity at coords, the tag bytes are left unread and nothing
	 * is logged.
	 */
	private void processClientNBTPacket(World w, BlockPos coords, ByteBuf bbis){
		TileEntity e = w.func_147438_o(coords.getX(), coords.getY(), coords.getZ());
		if(e != null){
	    	NBTTagCompound tag = ByteBufUtils.readTag(bbis);
	    	// The tag is loaded through func_145839_a, the same method NVLTileEntity.onDataPacket
	    	// uses, so the state written on the server by func_145841_b is what the client loads.
	    	if(tag != null)
	    		e.func_145839_a(tag);
			else
				logLine("processClientNBTPacket: tag is empty"); 
		}
	}
    
	
    ///////////////// Packet creators ////////////////////////////////////////////////////////////////

    public FMLProxyPacket createLTFBRequestPacket(BlockPos coords){
        // Asks the server for an LTF buffer's state. It is only the 16-byte header with no body,
        // and the server handles it in processLTFBRequestPacket. On IOException the error is
        // logged and null is returned.
        ByteBufOutputStream bbos = new ByteBufOutputStream(Unpooled.buffer());
        FMLProxyPacket thePacket = null;
        try {
            bbos.writeInt(PT_LTFBR);
            bbos.writeInt(coords.getX());
            bbos.writeInt(coords.getY());
            bbos.writeInt(coords.getZ());
            
            thePacket = new FMLProxyPacket(bbos.buffer(), "NVLWDExt171015581");
            bbos.close();
        }
        catch (IOException e) {
        	logLine("createLTFBRequestPacket Exception: " + e.toString());
        }
        return thePacket;
    }
    

    /**
     * Docking command: the header plus three writeUTF strings, each a 2-byte length followed by
     * modified UTF-8. For example, Function "D", Param1 "Home" and Param2 "" give 16 + 3 + 6 + 2 =
     * 27 bytes, which processDockRequestPacket reads back in the same order.
     */
    public FMLProxyPacket createDockRequestPacket(BlockPos SelfCoords, String Function, String Param1, String Param2){
    	ByteBufOutputStream bbos = new ByteBufOutputStream(Unpooled.buffer());
        FMLProxyPacket thePacket = null;
        try {
            bbos.writeInt(PT_DOCKR);
            bbos.writeInt(SelfCoords.getX());
            bbos.writeInt(SelfCoords.getY());
            bbos.writeInt(SelfCoords.getZ());
            
            bbos.writeUTF(Function);
            bbos.writeUTF(Param1);
            bbos.writeUTF(Param2);
            
            thePacket = new FMLProxyPacket(bbos.buffer(), "NVLWDExt171015581");
            bbos.close();
        }
        catch (IOException e) {
        	logLine("createDockRequestPacket Exception: " + e.toString());
        }
        return thePacket;
    }
	
    /**
     * Ship update: the header, then the six ints shf, shb, shl, shr, sht and shd in that order,
     * then Name. For example, Name "Ark" gives 16 + 24 + 2 + 3 = 45 bytes. processShipUpdatePacket
     * reads the same sequence.
     */
    public FMLProxyPacket createShipUpdateRequestPacket(BlockPos SelfCoords, int shf, int shb, int shl, int shr,
                                                        int sht, int shd, String Name) {
    	ByteBufOutputStream bbos = new ByteBufOutputStream(Unpooled.buffer());
		FMLProxyPacket p = null;
		try{
			bbos.writeInt(PT_SHIP);
			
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

	        p = new FMLProxyPacket(bbos.buffer(), "NVLWDExt171015581");
	        bbos.close();
		}
		catch (IOException e) {
			logLine("createShipUpdateRequestPacket Exception: " + e.toString());
		}
		return p;
	}
	
	/**
	 * Vector jump: the header plus fwd, horiz, vert and turn, 32 bytes in all, read by
	 * processJumpPacket in the same order.
	 */
	public FMLProxyPacket createJumpPacket(BlockPos SelfCoords, int fwd, int horiz, int vert, int turn){
		ByteBufOutputStream bbos = new ByteBufOutputStream(Unpooled.buffer());
		FMLProxyPacket p = null;
		try{
			bbos.writeInt(PT_JUMP);
			
			bbos.writeInt(SelfCoords.getX());
			bbos.writeInt(SelfCoords.getY());
			bbos.writeInt(SelfCoords.getZ());

			bbos.writeInt(fwd);
			bbos.writeInt(horiz);
			bbos.writeInt(vert);
			bbos.writeInt(turn);

	        p = new FMLProxyPacket(bbos.buffer(), "NVLWDExt171015581");
	        bbos.close();
		}
		catch (IOException e) {
			logLine("createJumpPacket Exception: " + e.toString());
		}
		return p;
	}
	
    /**
     * Static, so NVLTileEntity can build snapshots without a handler instance. The body is the tag
     * written by ByteBufUtils.writeTag and read on the client by ByteBufUtils.readTag.
     */
    public static FMLProxyPacket createWDENBTPacket(BlockPos selfCoords, NBTTagCompound tag) {
        ByteBufOutputStream bbos = new ByteBufOutputStream(Unpooled.buffer());
        FMLProxyPacket thePacket = null;
        try {
            bbos.writeInt(PT_NBT);
            bbos.writeInt(selfCoords.getX());
            bbos.writeInt(selfCoords.getY());
            bbos.writeInt(selfCoords.getZ());

            // Written straight to the underlying buffer rather than through bbos. It still lands
            // after the header, because bbos writes into that same buffer and both advance the
            // same writer index.
            ByteBufUtils.writeTag(bbos.buffer(), tag);
            thePacket = new FMLProxyPacket(bbos.buffer(), "NVLWDExt171015581");
            bbos.close();
        } catch (IOException e) {
        }
        return thePacket;
    }    
    
	
// SERVER SIDE
	@SubscribeEvent
	public void onServerPacket(FMLNetworkEvent.ServerCustomPacketEvent event) 
        throws IOException{
		
	    String channelName = event.packet.channel();
	    if (channelName.equals("NVLWDExt171015581")){
	      // The handler is cast to NetHandlerPlayServer to reach the sending player, whose
	      // field_71093_bK selects the world.
	      NetHandlerPlayServer theNetHandlerPlayServer = (NetHandlerPlayServer) event.handler;
	      EntityPlayerMP thePlayer = theNetHandlerPlayServer.field_147369_b;
	      World w = null;
	      WorldServer server;
	      // Which object supplies the WorldServer depends on func_71262_S(): one branch goes
	      // through MinecraftServer, the other through the client-side Minecraft instance.
	      if(FMLCommonHandler.instance().getMinecraftServerInstance().func_71262_S())
	   		   server=MinecraftServer.func_71276_C().func_71218_a(thePlayer.field_71093_bK);
	      else server=Minecraft.func_71410_x().func_71401_C().func_71218_a(thePlayer.field_71093_bK);
	      
	      ByteBuf buf = event.packet.payload();
	      // If no world was found, the packet is dropped without logging.
	      if(server != null){
	    	  try{	    	  
	    		  ByteBufInputStream bbis = new ByteBufInputStream(buf);
		    	  int PacketType = bbis.readInt();
		    	  int x = bbis.readInt();
		    	  int y = bbis.readInt();
		    	  int z = bbis.readInt();
		    	  // Dispatch depends on the class of the tile entity at the sent coordinates, so a
		    	  // type only acts on its own entity class. For example, a type 6 request aimed at
		    	  // a docking computer does nothing.
		    	  TileEntity te = server.func_147438_o(x, y, z);
		    	  if(te != null){
		    		  // Only a player within reach of the docking computer may use it.
		    		  if(te instanceof NVLEntityDockingComputer && thePlayer.func_70092_e(x + 0.5D, y + 0.5D, z + 0.5D) <= 64.0D){
		    			  // The type checks are separate ifs, but only one value can match, so at
		    			  // most one processor runs, and it reads the rest of the body from bbis.
		    			  if(PacketType == PT_DOCKR) 
		    				  processDockRequestPacket((NVLEntityDockingComputer)te, bbis, thePlayer);		    		      
		    			  if(PacketType == PT_SHIP)
		    				  processShipUpdatePacket((NVLEntityDockingComputer)te, bbis, thePlayer);
		    			  if(PacketType == PT_JUMP)
		    				  processJumpPacket(server, (NVLEntityDockingComputer)te, bbis, thePlayer);
		    		  }
		    		  else if(te instanceof NVLEntityLTFBuffer){
			    		  if(PacketType == PT_LTFBR) processLTFBRequestPacket((NVLEntityLTFBuffer)te, thePlayer);		    			  
		    		  }		    		      
		    		  else{
		    			  // Also reached by a docking computer that fails the distance check,
		    			  // because it falls past the first condition.
		    			  logLine("onServerPacket: wrong entity: " + te);
		    		  }
		    	  }
		    	  else{
		    		  logLine("onServerPacket: NULL entity");
		    	  }
		    	  bbis.close();
	    	  }
	    	  catch(IOException e){
	    		  logLine("onServerPacket: Exception: " + e.toString());
	    	  }
	      }
	   }
	}
    
    private void processDockRequestPacket(NVLEntityDockingComputer te,ByteBufInputStream bbis, EntityPlayerMP player){
    	try{
    		String function = bbis.readUTF();
    		String param1 = bbis.readUTF();
    		String param2 = bbis.readUTF();
    		// Function is a one-letter code. S, D, J, M and O use only Param1, U and T use both,
    		// and R and H use neither. Any unknown code does nothing.
    		switch(function){
    		case "S": //save dock
    			te.addDock(param1, player);
    			break;
    		case "U": //update dock
    			te.updateDock(param1, param2, player);
    			break;
    		case "D": //delete dock
    			te.deleteDock(param1, player);
    			break;
    		case "J": // jump dock
    			te.jumpToDock(param1, player);
    			break;
    		case "R": // Resend dock data to client
    			te.sendDockListUpdate(player);
    			break;
    		case "H": // hyper jump
    			te.hyperJump();
    			break;
    		case "M": // summon crew
    			te.summonCrew(param1);
    			break;    
    		case "O": // shutdown core
    			// Param1 acts as a flag: exactly "1" passes true, and any other string passes
    			// false.
    			te.shutDownCore(param1.equals("1"),player);
    			break;
    		case "T": // Dock toggle public
    			te.changeDockPublic(param1, param2, player);
				break;
    		default:
    			break;
    		}    		
    	}
    	catch(IOException e){
	    	logLine("processDockServerPacket: Exception: " + e.toString());
	    }
    }

	/**
	 * Reads the ship body in the order createShipUpdateRequestPacket writes it. A body that is too
	 * short throws an IOException before setShipData runs, so no partial update is applied.
	 */
	private void processShipUpdatePacket(NVLEntityDockingComputer te, ByteBufInputStream bbis, EntityPlayerMP player){
    	try{
    		int shf = bbis.readInt();
    		int shb = bbis.readInt();
    		int shl = bbis.readInt();
    		int shr = bbis.readInt();
    		int sht = bbis.readInt();
    		int shd = bbis.readInt();
    		String Name = bbis.readUTF();
    		
    		te.setShipData(shf, shb, shl, shr, sht, shd, Name, player);
    		
    	}
    	catch(IOException e){
	    	logLine("processShipUpdatePacket: Exception: " + e.toString());
	    }
    }
      
    /**
     * Reads fwd, horiz, vert and turn in the order createJumpPacket writes them, and passes only
     * these four values to vectorJump.
     */
    private void processJumpPacket(World w, NVLEntityDockingComputer te, ByteBufInputStream bbis, EntityPlayerMP player){
    	try{
    		int fwd = bbis.readInt();
    		int horiz = bbis.readInt();
    		int vert = bbis.readInt();
    		int turn = bbis.readInt();
    		
    		te.vectorJump(fwd, horiz, vert, turn);    		
    	}
    	catch(IOException e){
	    	logLine("processJumpPacket: Exception: " + e.toString());
	    }
    }
    
    

    private void processLTFBRequestPacket(NVLEntityLTFBuffer te, EntityPlayerMP thePlayer){
    	// Type 6 carries no body, so only the entity and the requesting player are passed on.
    	te.sendUpdate(thePlayer);
    }
}
