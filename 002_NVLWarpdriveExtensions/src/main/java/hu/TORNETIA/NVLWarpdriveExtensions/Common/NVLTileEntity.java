/*
 * Base tile entity that adds logging tagged with its location and two ways of copying its saved
 * NBT state to clients. func_145844_m and onDataPacket pair up through S35PacketUpdateTileEntity.
 * updateClient and updateAllClients send the same tag over the mod channel as a type 7 packet,
 * which NVLPacketHandler loads on the client with func_145839_a.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Common;

import cpw.mods.fml.common.FMLCommonHandler;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.DataClasses.BlockPos;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;

public class NVLTileEntity extends TileEntity{

	protected NVLCommonFunctions field_145852_a = null;

	public NVLTileEntity(){
		field_145852_a = NVLWarpdriveExtensions.NVLCommon;

	}
	    
    /**
     * The location suffix reads " Not yet set" until field_145850_b is assigned, and then " at
     * a:x.y.z", e.g. " at 0:10.64.-5".
     */
    protected void logLine(String msg){
    	String Loc = " Not yet set";
    	if(this.field_145850_b != null)
    		Loc = " at " + this.field_145850_b.field_73011_w.field_76574_g + ":" + this.field_145851_c + "." + this.field_145848_d + "." + this.field_145849_e;
    	field_145852_a.logLine(this.getClass().getSimpleName() + Loc, msg);
    }
    
    
    public Packet func_145844_m(){
        NBTTagCompound tag = new NBTTagCompound();
        this.func_145841_b(tag);
    	
        return new S35PacketUpdateTileEntity(this.field_145851_c, this.field_145848_d, this.field_145849_e, 1, tag);
    }
    
    public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity pkt){
        this.func_145839_a(pkt.func_148857_g());
    }
    
    protected void updateClient(EntityPlayerMP player){
    	// Sends only when the effective side is the server; called on a client, it does nothing.
    	if(FMLCommonHandler.instance().getEffectiveSide().isServer()){
	    	BlockPos pos = new BlockPos(this);
	    	NBTTagCompound tag = new NBTTagCompound();
	    	this.func_145841_b(tag);
	    	NVLWarpdriveExtensions.channel.sendTo(NVLPacketHandler.createWDENBTPacket(pos,tag), player);
		}
    }
    
    protected void updateAllClients(){
    	if(FMLCommonHandler.instance().getEffectiveSide().isServer()){
	    	BlockPos pos = new BlockPos(this);
	    	NBTTagCompound tag = new NBTTagCompound();
	    	this.func_145841_b(tag);
	    	// Same snapshot as updateClient, but broadcast with sendToAll.
	    	NVLWarpdriveExtensions.channel.sendToAll(NVLPacketHandler.createWDENBTPacket(pos,tag));
		}
    }

}
