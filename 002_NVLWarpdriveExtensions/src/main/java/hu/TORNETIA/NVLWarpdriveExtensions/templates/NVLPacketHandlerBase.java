/*
 * Sends tile-entity NBT state from server to clients on one named channel and applies it on the
 * client. A packet is an int type, three int block coordinates, then a tag; createNBTPacket writes
 * that layout and onClientPacket reads it back in the same order. The channel and its name are
 * static, so the static send methods work only after an instance has been built.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.templates;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.FMLEventChannel;
import cpw.mods.fml.common.network.FMLNetworkEvent;
import cpw.mods.fml.common.network.internal.FMLProxyPacket;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import hu.TORNETIA.NVLWarpdriveExtensions.components.dataclasses.BlockPos;
import hu.TORNETIA.NVLWarpdriveExtensions.components.interfaces.NVLInterfaceLogger;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.Unpooled;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.PacketBuffer;
import net.minecraft.tileentity.TileEntity;

public class NVLPacketHandlerBase implements NVLInterfaceLogger
{
	/**
	 * The only packet type that is handled; any other value is read and then ignored.
	 */
	protected static final int NBTPKT = 0;
	protected static String NETWORKCHANNELNAME = "";
	protected static FMLEventChannel networkChannel;

	public NVLPacketHandlerBase(String channelName, FMLEventChannel channel)
	{
		// Static fields, so every instance shares them and the last instance built sets them for
		// all.
		NETWORKCHANNELNAME = channelName;
		networkChannel = channel;
	}

	@SideOnly(Side.CLIENT)
	@SubscribeEvent
	public void onClientPacket(FMLNetworkEvent.ClientCustomPacketEvent event) throws IOException
	{
		// client side only, and only packets on our own channel
		String channelName = event.packet.channel();
		if (channelName.equals(NETWORKCHANNELNAME))
		{
			ByteBuf buf = event.packet.payload();
			// These reads must match the write order in createNBTPacket: type, then x, y and z,
			// and the tag last.
			int packetType = buf.readInt();
			
			int x = buf.readInt();
			int y = buf.readInt();
			int z = buf.readInt();
			BlockPos coords = new BlockPos(x, y, z);
			TileEntity tileEntity = Minecraft.func_71410_x().field_71441_e.func_147438_o(coords.getX(), coords.getY(), coords.getZ());
			// If no tile entity is at the coordinates, the packet is dropped and its tag is left
			// unread.
			if (tileEntity != null)
			{
				switch (packetType)
				{
					case NBTPKT:
						processClientNBTPacket(tileEntity, buf);
						break;
					default:
						break;
				}
			}
		}
	}


	private void processClientNBTPacket(TileEntity tileEntity, ByteBuf buf)
	{
		NBTTagCompound tag = ByteBufUtils.readTag(buf);
		// The tag is given to the tile entity's func_145839_a only when one was read; otherwise
		// the method just logs.
		if(tag != null)
		{
			tileEntity.func_145839_a(tag);
		}
		else
		{
			this.logLine("processClientNBTPacket: tag is empty");
		}
	}


	public static FMLProxyPacket createNBTPacket(BlockPos selfCoords, NBTTagCompound tag)
	{
		
		ByteBufOutputStream bbos = new ByteBufOutputStream(Unpooled.buffer());
		// Stays null if an IOException happens, and that null is what gets returned.
		FMLProxyPacket thePacket = null;
		
		try
		{
			bbos.writeInt(NBTPKT);
			bbos.writeInt(selfCoords.getX());
			bbos.writeInt(selfCoords.getY());
			bbos.writeInt(selfCoords.getZ());
			ByteBufUtils.writeTag(bbos.buffer(), tag);
			PacketBuffer buf = new PacketBuffer(bbos.buffer());
			thePacket = new FMLProxyPacket(buf, NETWORKCHANNELNAME);
			bbos.close();
		}
		catch (IOException e)
		{
			nvlLogger.logLine("NVLPacketHandler", "createNBTPacket Exception: "+e.toString());
		}
		return thePacket;
	}


	public static void sendNBTUpdate(BlockPos pos, NBTTagCompound tag)
	{
		// Goes to every connected client; sendNBTUpdateToPlayer below targets a single player.
		networkChannel.sendToAll(createNBTPacket(pos, tag));
	}


	public static void sendNBTUpdateToPlayer(BlockPos pos, NBTTagCompound tag, EntityPlayerMP player)
	{
		networkChannel.sendTo(createNBTPacket(pos, tag), player);
	}
}
