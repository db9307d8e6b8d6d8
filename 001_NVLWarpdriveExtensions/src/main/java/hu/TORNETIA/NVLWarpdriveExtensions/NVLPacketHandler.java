/*
 * Builds and handles the mod's custom packets on one named channel. Each packet starts with an int
 * type id followed by its fields: the create methods write that layout into an FMLProxyPacket, and
 * onServerPacket reads the id back and hands the rest of the stream to the matching process
 * method, along with the sending player's world. Dock packets carry a coordinate string and three
 * strings that select a docking-computer action. Migration packets carry a position and a metadata
 * value, and swap the block there for its counterpart registered under a new name. I/O failures
 * are logged through the shared common-functions object and not rethrown.
 */
package hu.TORNETIA.NVLWarpdriveExtensions;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.network.FMLNetworkEvent;
import cpw.mods.fml.common.network.internal.FMLProxyPacket;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import hu.TORNETIA.NVLWarpdriveExtensions.Blocks.NVLBlockCompressor;
import hu.TORNETIA.NVLWarpdriveExtensions.Blocks.NVLBlockDecraftingTable;
import hu.TORNETIA.NVLWarpdriveExtensions.Blocks.NVLBlockEncTransferTable;
import hu.TORNETIA.NVLWarpdriveExtensions.Blocks.NVLBlockNanoBCC;
import hu.TORNETIA.NVLWarpdriveExtensions.Blocks.NVLBlockNanoChest;
import hu.TORNETIA.NVLWarpdriveExtensions.Blocks.NVLBlockNanoGlass;
import hu.TORNETIA.NVLWarpdriveExtensions.Blocks.NVLBlockShipyard;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.DataClasses.NVLCoordinates;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityDockingComputer;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.Unpooled;

import java.io.IOException;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class NVLPacketHandler
{
	/**
	 * Shared logging helper passed in through the constructor; logLine tags each message with this
	 * class name.
	 */
	private NVLCommonFunctions Logger;
	// Packet type ids, written as the first int of each packet
	private static final int PT_DOCK = 0;
	/**
	 * Both create methods write one of these ids and onServerPacket compares against the same
	 * constants, so writer and reader must change together.
	 */
	private static final int PT_MIGNB = 2;
	
	public NVLPacketHandler(NVLCommonFunctions Common)
	{
		Logger = Common;
	}

	private void logLine(String msg)
	{
		Logger.logLine("NVLPacketHandler",msg);
	}


	@SideOnly(Side.CLIENT)
	@SubscribeEvent
	public void onClientPacket(FMLNetworkEvent.ClientCustomPacketEvent event) throws IOException
	{
	}

	/**
	 * Layout: int PT_DOCK, then the string form of SelfCoords, then Owner, DockName and TargetName
	 * as modified-UTF strings, the same order processDockServerPacket reads them in. Returns null
	 * if any write throws.
	 */
	public FMLProxyPacket createDockServerPacket(NVLCoordinates SelfCoords, String Owner, String DockName, String TargetName)
	{
		ByteBufOutputStream bbos = new ByteBufOutputStream(Unpooled.buffer());
		FMLProxyPacket thePacket = null;
		try
		{
			bbos.writeInt(PT_DOCK);
			bbos.writeUTF(SelfCoords.toString());
			bbos.writeUTF(Owner);
			bbos.writeUTF(DockName);
			bbos.writeUTF(TargetName);
			// The channel name must equal the one the event channel was registered with, or
			// onServerPacket skips the packet.
			thePacket = new FMLProxyPacket(bbos.buffer(), "NVLWDExt171015581");
			bbos.close();
		}
		catch (IOException e)
		{
			logLine("createDockServerUpdatePacket Exception: " + e.toString());
		}
		return thePacket;
	}

	@SubscribeEvent
	public void onServerPacket(FMLNetworkEvent.ServerCustomPacketEvent event) throws IOException
	{
		String channelName = event.packet.channel();
		// Packets on any other channel are ignored.
		if (channelName.equals("NVLWDExt171015581"))
		{
			NetHandlerPlayServer theNetHandlerPlayServer = (NetHandlerPlayServer) event.handler;
			EntityPlayerMP thePlayer = theNetHandlerPlayServer.field_147369_b;
			World w = null;
			WorldServer server;

			// The player's world is looked up by the player's dimension through one of two server
			// objects chosen by this check; the client-side Minecraft class is only reached in the
			// else branch.
			if(FMLCommonHandler.instance().getMinecraftServerInstance().func_71262_S())
			{
				server = MinecraftServer.func_71276_C().func_71218_a(thePlayer.field_71093_bK);
			}
			else
			{
				server = Minecraft.func_71410_x().func_71401_C().func_71218_a(thePlayer.field_71093_bK);
			}

			ByteBuf buf = event.packet.payload();
			// If no world exists for that dimension, the payload is dropped unread.
			if(server != null)
			{
				try
				{
					ByteBufInputStream bbis = new ByteBufInputStream(buf);

					// The type id selects the reader; any other id reads nothing more and the
					// stream is just closed.
					int PacketType = bbis.readInt();

					if (PacketType == PT_DOCK)
					{
						processDockServerPacket(server, bbis, thePlayer);
					}

					if(PacketType == PT_MIGNB)
					{
						processMigrationPacket(server, bbis, thePlayer);
					}

					bbis.close();
				}
				catch (IOException e)
				{
					logLine("onServerPacket: Exception: " + e.toString());
				}
			}
		}
	}

	/**
	 * Reads the four strings in the order createDockServerPacket wrote them. It acts only if the
	 * coordinates are valid, lie in this world's dimension and point at a docking-computer tile
	 * entity.
	 */
	private void processDockServerPacket(World w, ByteBufInputStream bbis, final EntityPlayerMP player)
	{
		try
		{
			NVLCoordinates Coords = new NVLCoordinates(bbis.readUTF());
			String Owner = bbis.readUTF();
			String DockName = bbis.readUTF();
			String TargetName = bbis.readUTF();

			if (Coords.isValid() )
			{
				if(Coords.dim == w.field_73011_w.field_76574_g)
				{
					TileEntity te;

					te = w.func_147438_o(Coords.x, Coords.y, Coords.z);
					if(te != null)
					{
						if (te instanceof NVLEntityDockingComputer)
						{
							// The sender acts only on its own docks, from a computer within reach.
							if(Owner.equals(player.getDisplayName()) && player.func_70092_e(Coords.x + 0.5D, Coords.y + 0.5D, Coords.z + 0.5D) <= 64.0D)
							{
								// Reached only if the sender's display name equals Owner and the
								// squared distance to the block centre (each coordinate +0.5) is
								// at most 64, i.e. within 8 blocks. An empty DockName requests the
								// dock list. Otherwise an empty TargetName updates DockName, the
								// literal "DELETE" deletes it, and any other TargetName jumps
								// there. For example, ("Alpha","") updates Alpha and
								// ("Alpha","Beta") jumps to Beta.
								if (!DockName.isEmpty())
								{
									if (!TargetName.isEmpty())
									{
										if(TargetName.equals("DELETE"))
										{
											((NVLEntityDockingComputer) te).deleteDock(Owner, DockName, player);
										}
										else
										{
											((NVLEntityDockingComputer) te).jumpToDock(Owner, TargetName);
										}
									}
									else
									{
										((NVLEntityDockingComputer) te).updateDock(Owner, DockName, player);
									}
								}
								else
								{
									((NVLEntityDockingComputer) te).sendDockListToClient(Owner, player);
								}
							}
						}
						else
						{
							logLine("processDockServerPacket: TileEntity is NOT a NVLEntityDockingComputer instance!");
						}
					}
					else
					{
						logLine("processDockServerPacket: Could not find TileEntity at " + Coords.toString());
					}
				}
				else
				{
					logLine("processDockServerPacket: Target and world is not in the same dimension: " + Coords.dim + "," + w.field_73011_w.field_76574_g);
				}
			}
			else
			{
				logLine("processDockServerPacket: Self coordinates are invalid.");
			}
		}
		catch (IOException e)
		{
			logLine("processDockServerPacket: Exception: " + e.toString());
		}
	}

	/**
	 * Layout: int PT_MIGNB, then x, y, z and meta as ints, read back in the same order by
	 * processMigrationPacket. Returns null if any write throws.
	 */
	public FMLProxyPacket createMigrationPacket(int x, int y, int z, int meta)
	{
		ByteBufOutputStream bbos = new ByteBufOutputStream(Unpooled.buffer());
		FMLProxyPacket thePacket = null;
		try
		{
			bbos.writeInt(PT_MIGNB);
			bbos.writeInt(x);
			bbos.writeInt(y);
			bbos.writeInt(z);
			bbos.writeInt(meta);
			thePacket = new FMLProxyPacket(bbos.buffer(), "NVLWDExt171015581");
			bbos.close();
		}
		catch (IOException e)
		{
			logLine("createDockServerUpdatePacket Exception: " + e.toString());
		}
		return thePacket;
	}

	/**
	 * Replaces the block at the received position according to its class and, where one class
	 * covers several blocks, its unlocalized name. The received m becomes the new block's
	 * metadata. The checks are independent ifs, so a block that matches none of them is left as it
	 * is.
	 */
	private void processMigrationPacket(World w, ByteBufInputStream bbis, final EntityPlayerMP player)
	{
		try
		{
			Block n,b;
			int x,y,z,m;

			x = bbis.readInt();
			y = bbis.readInt();
			z = bbis.readInt();
			m = bbis.readInt();

			b = w.func_147439_a(x,y,z);

			// Nano glass and hull are set directly, without the tile-entity data copy that
			// migrateBlock performs.
			if( b instanceof NVLBlockNanoGlass)
			{
				if(b.func_149739_a().equals("tile.NVLNanoGlass"))
				{
					n = Block.func_149684_b("NVLNanoBlocks:NVLNanoGlass");
					if (n != null)
					{
						w.func_147465_d(x, y, z, n, m, 3);
						logLine("processMigrationPacket: Nano Glass successfully migrated at: " + x + ":" + y + ":" + z);
					}
					else
					{
						logLine("processMigrationPacket: could not find new block!");
					}
				}
				if(b.func_149739_a().equals("tile.NVLNanoHull"))
				{
					n = Block.func_149684_b("NVLNanoBlocks:NVLNanoHull");
					if (n != null)
					{
						w.func_147465_d(x, y, z, n, m, 3);
						logLine("processMigrationPacket: Nano Hull successfully migrated at: " + x + ":" + y + ":" + z);
					}
					else
					{
						logLine("processMigrationPacket: could not find new block!");
					}
				}
			}

			if( b instanceof NVLBlockNanoBCC)
			{
				migrateBlock(w,x,y,z,m,"NVLNanoBlocks:NVLNanoBCC");
			}

			if(b instanceof NVLBlockShipyard)
			{
				migrateBlock(w,x,y,z,m,"NVLNanoBlocks:NVLCCenter");
			}

			if(b instanceof NVLBlockCompressor)
			{
				// One compressor class covers four blocks that differ only by unlocalized name;
				// the fourth maps into a different target namespace than the other three.
				if(b.func_149739_a().equals("tile.NVLCobCompressor"))
				{
					migrateBlock(w,x,y,z,m,"NVLCompressedBlocks:NVLCobCompressor");
				}


				if(b.func_149739_a().equals("tile.NVLDirtCompressor"))
				{
					migrateBlock(w,x,y,z,m,"NVLCompressedBlocks:NVLDirtCompressor");
				}

				if(b.func_149739_a().equals("tile.NVLWoodCompressor"))
				{
					migrateBlock(w,x,y,z,m,"NVLCompressedBlocks:NVLWoodCompressor");
				}

				if(b.func_149739_a().equals("tile.NVLBlockCompressor"))
				{
					migrateBlock(w,x,y,z,m,"NVLBlocks:NVLBlockCompressor");
				}

			}

			if(b instanceof NVLBlockDecraftingTable)
			{
				migrateBlock(w,x,y,z,m,"NVLBlocks:NVLDecraftingTable");
			}

			if(b instanceof NVLBlockEncTransferTable)
			{
				migrateBlock(w,x,y,z,m,"NVLBlocks:NVLEncTransferTable");
			}

			// Both chest variants share one class and are told apart by unlocalized name, like the
			// compressors.
			if(b instanceof NVLBlockNanoChest)
			{
				if(b.func_149739_a().equals("tile.NVLNanoChest"))
				{
					migrateBlock(w,x,y,z,m,"NVLStorageBlocks:NVLNanoChest");
				}

				if(b.func_149739_a().equals("tile.NVLSuperNanoChest"))
				{
					migrateBlock(w,x,y,z,m,"NVLStorageBlocks:NVLSuperNanoChest");
				}
			}
		}
		catch (IOException e)
		{
			logLine("processDockServerPacket: Exception: " + e.toString());
		}
	}

	// Replaces the block and carries the old tile entity's NBT data over to the new one
	private void migrateBlock(World w, int x, int y, int z, int m, String newBlock)
	{
		// The old tile entity is written into c before the block is set, because setting a new
		// block at the same position replaces the old tile entity; the tile entity created for the
		// new block then reads c. Both the old block and the new block must have a tile entity,
		// since both are dereferenced.
		Block b = Block.func_149684_b(newBlock);
		if(b != null)
		{
			TileEntity e;
			NBTTagCompound c = new NBTTagCompound();
			e = w.func_147438_o(x,y,z);
			e.func_145841_b(c);
			w.func_147465_d(x,y,z,b,m,3);
			TileEntity t;
			t = w.func_147438_o(x,y,z);
			t.func_145839_a(c);
			logLine("migrateBlock: " + b.func_149739_a() + " successfully migrated at: " + x + ":" + y + ":" + z);
		}
		else
		{
			logLine("migrateBlock: Could not find replacement block: "+ newBlock);
		}
	}
}
