/*
 * Builds request packets for one custom channel and handles them on the server for docking
 * computers and LTF buffers. Each create method writes an int type tag followed by its fields in a
 * fixed order, and onServerPacket reads the tag and passes the rest of the stream to the matching
 * process method, which must read the same fields in the same order. The docking-computer handlers
 * check the encoded coordinates, the dimension, the tile entity's type and the sender's distance
 * before calling into the tile entity. Failures are logged through the shared NVLCommonFunctions
 * instance and are not rethrown.
 */
package hu.TORNETIA.NVLWarpdriveExtensions;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.network.FMLNetworkEvent;
import cpw.mods.fml.common.network.internal.FMLProxyPacket;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.DataClasses.NVLCoordinates;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityDockingComputer;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityLTFBuffer;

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

public class NVLPacketHandler {
	/**
	 * Every log line from this class goes through this instance, tagged "NVLPacketHandler".
	 */
	private NVLCommonFunctions Logger;
	/**
	 * Type tags are the first int of every payload. The builder and the dispatch in onServerPacket
	 * must use the same value, so adding a type means adding a constant, a builder, a dispatch
	 * line and a processor.
	 */
	private static final int PT_DOCK = 0;
	private static final int PT_SHIP = 1;
	private static final int PT_JUMP = 2;
	private static final int PT_HJUMP= 3;
	private static final int PT_GJUMP = 4;
	private static final int PT_SUMMON = 5;
	private static final int PT_LTFBR = 6;

	/**
	 * Common must not be null, because logLine dereferences it inside every catch block.
	 */
	public NVLPacketHandler(NVLCommonFunctions Common) {
		Logger=Common;
	}
	
	private void logLine(String msg) { Logger.logLine("NVLPacketHandler", msg); }

	// Client Custom Packet Event
	@SubscribeEvent
	@SideOnly(Side.CLIENT)
	public void onClientPacket(FMLNetworkEvent.ClientCustomPacketEvent event) throws IOException {
	}
	
	/**
	 * Payload is tag 6 followed by x, y and z as four-byte ints, 16 bytes in all. It returns null
	 * if a write throws, so callers must check before sending.
	 */
	public FMLProxyPacket createLTFBRequestPacket(int x, int y, int z) {
		ByteBufOutputStream bbos=new ByteBufOutputStream(Unpooled.buffer());
		FMLProxyPacket thePacket = null;
		
		try {
			bbos.writeInt(PT_LTFBR);
			bbos.writeInt(x);
			bbos.writeInt(y);
			bbos.writeInt(z);
			// The channel string must equal the one compared in onServerPacket, or the server
			// ignores the packet.
			thePacket = new FMLProxyPacket(bbos.buffer(), "NVLWDExt171015581");
			bbos.close();
		}
		catch (IOException e) {
			logLine("createLTFBRequestPacket Exception: " + e.toString());
		}
		
		return thePacket;
	}

	/**
	 * Empty DockName or TargetName strings are meaningful commands on the server side; see
	 * processDockServerPacket for how each combination is dispatched.
	 */
	public FMLProxyPacket createDockServerPacket(NVLCoordinates SelfCoords, String Owner, String DockName, String TargetName) {
		ByteBufOutputStream bbos=new ByteBufOutputStream(Unpooled.buffer());
		FMLProxyPacket thePacket = null;
		
		try {
			bbos.writeInt(PT_DOCK);
			// writeUTF stores a two-byte length, so a string whose encoded form exceeds 65535
			// bytes throws here, and the method then returns null.
			bbos.writeUTF(SelfCoords.toString());
			bbos.writeUTF(Owner);
			bbos.writeUTF(DockName);
			bbos.writeUTF(TargetName);
			thePacket = new FMLProxyPacket(bbos.buffer(), "NVLWDExt171015581");
			bbos.close();
		}
		catch (IOException e) {
			logLine("createDockServerUpdatePacket Exception: " + e.toString());
		}
		
		return thePacket;
	}

	/**
	 * The six ints and the name are read back in exactly this order by processShipUpdatePacket.
	 * Swapping any two writes silently swaps the values on the server.
	 */
	public FMLProxyPacket createShipPacket(NVLCoordinates SelfCoords, int shf, int shb, int shl, int shr, int sht, int shd, String Name) {
		ByteBufOutputStream bbos=new ByteBufOutputStream(Unpooled.buffer());
		FMLProxyPacket p = null;
		
		try {
			bbos.writeInt(PT_SHIP);
			bbos.writeUTF(SelfCoords.toString());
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
			logLine("createDockServerPacket Exception: " + e.toString());
		}
		
		return p;
	}

	/**
	 * Layout is tag 2, the coordinate string, then fwd, horiz, vert and turn, read back in that
	 * order by processJumpPacket.
	 */
	public FMLProxyPacket createJumpPacket(NVLCoordinates SelfCoords, int fwd, int horiz, int vert, int turn) {
		ByteBufOutputStream bbos=new ByteBufOutputStream(Unpooled.buffer());
		FMLProxyPacket p = null;
		
		try {
			bbos.writeInt(PT_JUMP);
			bbos.writeUTF(SelfCoords.toString());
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
	 * Carries only the coordinate string after the tag; the server needs nothing else to locate
	 * the docking computer.
	 */
	public FMLProxyPacket createHyperJumpPacket(NVLCoordinates Coords) {
		ByteBufOutputStream bbos=new ByteBufOutputStream(Unpooled.buffer());
		FMLProxyPacket p = null;
		
		try {
			bbos.writeInt(PT_HJUMP);
			bbos.writeUTF(Coords.toString());
			p = new FMLProxyPacket(bbos.buffer(), "NVLWDExt171015581");
			bbos.close();
		}
		catch (IOException e) {
			logLine("createHyperJumpPacket Exception: " + e.toString());
		}
		
		return p;
	}

	/**
	 * dest is read on the server as the gate name passed to gateJump.
	 */
	public FMLProxyPacket createGateJumpPacket(NVLCoordinates Coords, String dest) {
		ByteBufOutputStream bbos=new ByteBufOutputStream(Unpooled.buffer());
		FMLProxyPacket p = null;
		
		try {
			bbos.writeInt(PT_GJUMP);
			bbos.writeUTF(Coords.toString());
			bbos.writeUTF(dest);
			p = new FMLProxyPacket(bbos.buffer(), "NVLWDExt171015581");
			bbos.close();
		}
		catch (IOException e) {
			logLine("createGateJumpPacket Exception: " + e.toString());
		}
		
		return p;
	}

	/**
	 * A crew value of "---SHUTDOWN---" makes the server shut the core down instead of summoning
	 * crew.
	 */
	public FMLProxyPacket createSummonPacket(NVLCoordinates Coords, String crew) {
		ByteBufOutputStream bbos=new ByteBufOutputStream(Unpooled.buffer());
		FMLProxyPacket p = null;
		
		try {
			bbos.writeInt(PT_SUMMON);
			bbos.writeUTF(Coords.toString());
			bbos.writeUTF(crew);
			p = new FMLProxyPacket(bbos.buffer(), "NVLWDExt171015581");
			bbos.close();
		}
		catch (IOException e) {
			logLine("createSummonPacket Exception: " + e.toString());
		}
		
		return p;
	}


	// Server Custom Packet Event
	@SubscribeEvent
	public void onServerPacket(FMLNetworkEvent.ServerCustomPacketEvent event) throws IOException {
		// Packets on any other channel fall through untouched.
		String channelName = event.packet.channel();
		if (channelName.equals("NVLWDExt171015581")) {
			// The cast assumes a server-side handler, which this event supplies, and the sending
			// player is taken from it.
			NetHandlerPlayServer theNetHandlerPlayServer = (NetHandlerPlayServer) event.handler;

			EntityPlayerMP thePlayer = theNetHandlerPlayServer.field_147369_b;

			World realworld = null;
			WorldServer server;
			
			// Both branches fetch the world for the player's dimension value, but through
			// different server objects; the else branch goes through the client Minecraft class.
			if (FMLCommonHandler.instance().getMinecraftServerInstance().func_71262_S()) {
				server = MinecraftServer.func_71276_C().func_71218_a(thePlayer.field_71093_bK);
			} else {
				server = Minecraft.func_71410_x().func_71401_C().func_71218_a(thePlayer.field_71093_bK);
			}

			ByteBuf buf = event.packet.payload();
			
			// If no world is found the payload is dropped without a log line.
			if (server!=null) {
				try {
					ByteBufInputStream bbis=new ByteBufInputStream(buf);
					// The tag constants are distinct, so at most one processor runs. An unknown
					// tag matches none and the packet is ignored.
					int PacketType=bbis.readInt();
					
					if (PacketType==PT_DOCK) processDockServerPacket(server, bbis, thePlayer);
					if (PacketType==PT_SHIP) processShipUpdatePacket(server, bbis, thePlayer);
					if (PacketType==PT_JUMP) processJumpPacket(server, bbis, thePlayer);
					if (PacketType==PT_HJUMP) processHyperJumpPacket(server, bbis, thePlayer);
					if (PacketType==PT_GJUMP) processGateJumpPacket(server, bbis, thePlayer);
					if (PacketType==PT_SUMMON) processSummonPacket(server, bbis, thePlayer);
					if (PacketType==PT_LTFBR) processLTFBRequestPacket(server, bbis, thePlayer);
					bbis.close();
				}
				catch(IOException e) {
					logLine("onServerPacket: Exception: " + e.toString());
				}
			}
		}
	}
	
	/**
	 * Coordinates arrive as three raw ints with no dimension, so the lookup uses the world
	 * resolved from the sender's dimension. There is no distance check here, unlike the
	 * docking-computer handlers.
	 */
	private void processLTFBRequestPacket(World w, ByteBufInputStream bbis, EntityPlayerMP thePlayer) {
		try {
			int x=bbis.readInt();
			int y=bbis.readInt();
			int z=bbis.readInt();
			
			// Only an NVLEntityLTFBuffer at that position is asked to send an update; anything
			// else is logged with the coordinates and the object found.
			TileEntity te = w.func_147438_o(x, y, z);
			if (te!=null && te instanceof NVLEntityLTFBuffer) {
				((NVLEntityLTFBuffer) te).sendUpdate();
			} else {
				logLine("processLTFBRequestPacket: Wrong entity: " + x +":"+ y +":"+ z +"," + te);
			}			
		}
		catch (IOException e) {
			logLine("processLTFBRequestPacket: Exception: " + e.toString());
		}
	}

	private void processSummonPacket(World w, ByteBufInputStream bbis, EntityPlayerMP thePlayer) {
		try {
			// The string is parsed back by the NVLCoordinates constructor, so it must round-trip
			// with the toString written by the builders.
			NVLCoordinates Coords=new NVLCoordinates(bbis.readUTF());
			String crew=bbis.readUTF();
			
			if (Coords.isValid()) {
				// A target in another dimension than the world chosen for the sender is rejected,
				// so a player cannot reach a computer in another world.
				if (Coords.dim==w.field_73011_w.field_76574_g) {
					TileEntity te = w.func_147438_o(Coords.x, Coords.y, Coords.z);
					if (te!=null) {
						// Only a player within reach of the docking computer may use it.
						if (te instanceof NVLEntityDockingComputer && thePlayer.func_70092_e(Coords.x + 0.5D, Coords.y + 0.5D, Coords.z + 0.5D) <= 64.0D) {
							// The sentinel string is compared before summonCrew runs, so a crew
							// actually named "---SHUTDOWN---" can never be summoned.
							if (crew.equals("---SHUTDOWN---")) ((NVLEntityDockingComputer) te).shutDownCore();
							else ((NVLEntityDockingComputer) te).summonCrew(crew);
						} else {
							// This branch is also taken when the tile entity is the right type but
							// the player is too far away, even though the message mentions only
							// the type.
							logLine("processSummonPacket: TileEntity is NOT a NVLEntityDockingComputer instance!");
						}
					} else {
						logLine("processSummonPacket: Could not find TileEntity at " + Coords.toString());
					}
				} else {
					logLine("processSummonPacket: Target and world is not in the same dimension: " + Coords.dim + "," + w.field_73011_w.field_76574_g);
				}
			} else {
				logLine("processSummonPacket: Self coordinates are invalid.");
			}
		} catch (IOException e) {
			logLine("processSummonPacket: Exception: " + e.toString());
		}
	}

	private void processGateJumpPacket(World w, ByteBufInputStream bbis, EntityPlayerMP thePlayer) {
		try {
			NVLCoordinates Coords=new NVLCoordinates(bbis.readUTF());
			// The gate name is passed on unchecked; interpreting it is up to gateJump.
			String gate=bbis.readUTF();
			
			if (Coords.isValid()) {
				if (Coords.dim==w.field_73011_w.field_76574_g) {
					TileEntity te = w.func_147438_o(Coords.x, Coords.y, Coords.z);
					if (te!=null) {
						// Only a player within reach of the docking computer may use it.
						if (te instanceof NVLEntityDockingComputer && thePlayer.func_70092_e(Coords.x + 0.5D, Coords.y + 0.5D, Coords.z + 0.5D) <= 64.0D) {
							((NVLEntityDockingComputer) te).gateJump(gate);
						} else {
							logLine("processGateJumpPacket: TileEntity is NOT a NVLEntityDockingComputer instance!");
						}
					} else {
						logLine("processGateJumpPacket: Could not find TileEntity at " + Coords.toString());
					}
				} else {
					logLine("processGateJumpPacket: Target and world is not in the same dimension: " + Coords.dim + "," + w.field_73011_w.field_76574_g);
				}
			} else {
				logLine("processGateJumpPacket: Self coordinates are invalid.");
			}
		} catch (IOException e) {
			logLine("processGateJumpPacket: Exception: " + e.toString());
		}
	}

	private void processHyperJumpPacket(World w, ByteBufInputStream bbis, EntityPlayerMP thePlayer) {
		try {
			// Unlike the other processors, no further fields follow the coordinates, so nothing
			// else is read.
			NVLCoordinates Coords=new NVLCoordinates(bbis.readUTF());
			if (Coords.isValid()) {
				if (Coords.dim==w.field_73011_w.field_76574_g) {
					TileEntity te = w.func_147438_o(Coords.x, Coords.y, Coords.z);
					if (te!=null) {
						// Only a player within reach of the docking computer may use it.
						if (te instanceof NVLEntityDockingComputer && thePlayer.func_70092_e(Coords.x + 0.5D, Coords.y + 0.5D, Coords.z + 0.5D) <= 64.0D) {
							((NVLEntityDockingComputer) te).hyperJump();
						} else {
							logLine("processHyperJumpPacket: TileEntity is NOT a NVLEntityDockingComputer instance!");
						}
					} else {
						logLine("processHyperJumpPacket: Could not find TileEntity at " + Coords.toString());
					}
				} else {
					logLine("processHyperJumpPacket: Target and world is not in the same dimension: " + Coords.dim + "," + w.field_73011_w.field_76574_g);
				}
			} else {
				logLine("processHyperJumpPacket: Self coordinates are invalid.");
			}
		} catch (IOException e) {
			logLine("processHyperJumpPacket: Exception: " + e.toString());
		}
	}

	private void processJumpPacket(World w, ByteBufInputStream bbis, EntityPlayerMP player) {
		try {
			// All fields are read before any check. A short payload throws here and is caught
			// below, so no partial jump is ever started.
			NVLCoordinates Coords=new NVLCoordinates(bbis.readUTF());
			int fwd=bbis.readInt();
			int horiz=bbis.readInt();
			int vert=bbis.readInt();
			int turn=bbis.readInt();
			
			if (Coords.isValid()) {
				if (Coords.dim==w.field_73011_w.field_76574_g) {
					TileEntity te = w.func_147438_o(Coords.x, Coords.y, Coords.z);
					if (te!=null) {
						// Only a player within reach of the docking computer may use it.
						if (te instanceof NVLEntityDockingComputer && player.func_70092_e(Coords.x + 0.5D, Coords.y + 0.5D, Coords.z + 0.5D) <= 64.0D) {
							((NVLEntityDockingComputer) te).freeJump(fwd, horiz, vert, turn);
						} else {
							logLine("processJumpPacket: TileEntity is NOT a NVLEntityDockingComputer instance!");
						}
					} else {
						logLine("processJumpPacket: Could not find TileEntity at " + Coords.toString());
					}
				} else {
					logLine("processJumpPacket: Target and world is not in the same dimension: " + Coords.dim + "," + w.field_73011_w.field_76574_g);
				}
			} else {
				logLine("processJumpPacket: Self coordinates are invalid.");
			}
		} catch (IOException e) {
			logLine("processJumpPacket: Exception: " + e.toString());
		}
	}

	private void processShipUpdatePacket(World w, ByteBufInputStream bbis, EntityPlayerMP player) {
		try {
			// The read order must mirror createShipPacket: coordinates, shf, shb, shl, shr, sht,
			// shd, then the name.
			NVLCoordinates Coords=new NVLCoordinates(bbis.readUTF());
			int shf=bbis.readInt();
			int shb=bbis.readInt();
			int shl=bbis.readInt();
			int shr=bbis.readInt();
			int sht=bbis.readInt();
			int shd=bbis.readInt();
			String Name=bbis.readUTF();
			
			if (Coords.isValid()) {
				if (Coords.dim==w.field_73011_w.field_76574_g) {
					TileEntity te = w.func_147438_o(Coords.x, Coords.y, Coords.z);
					if (te!=null) {
						// Only a player within reach of the docking computer may use it.
						if (te instanceof NVLEntityDockingComputer && player.func_70092_e(Coords.x + 0.5D, Coords.y + 0.5D, Coords.z + 0.5D) <= 64.0D) {
							((NVLEntityDockingComputer) te).setShipData(shf, shb, shl, shr, sht, shd, Name);
						} else {
							logLine("processShipUpdatePacket: TileEntity is NOT a NVLEntityDockingComputer instance!");
						}
					} else {
						logLine("processShipUpdatePacket: Could not find TileEntity at " + Coords.toString());
					}
				} else {
					logLine("processShipUpdatePacket: Target and world is not in the same dimension: " + Coords.dim + "," + w.field_73011_w.field_76574_g);
				}
			} else {
				logLine("processShipUpdatePacket: Self coordinates are invalid.");
			}
		} catch (IOException e) {
			logLine("processShipUpdatePacket: Exception: " + e.toString());
		}
	}

	private void processDockServerPacket(World w, ByteBufInputStream bbis, EntityPlayerMP player) {
		try {
			// Owner is sent by the client and compared below with the sender's display name, so a
			// mismatch drops the request without a log line.
			NVLCoordinates Coords=new NVLCoordinates(bbis.readUTF());
			String Owner=bbis.readUTF();
			String DockName=bbis.readUTF();
			String TargetName=bbis.readUTF();
			
			if (Coords.isValid()) {
				if (Coords.dim==w.field_73011_w.field_76574_g) {
					TileEntity te = w.func_147438_o(Coords.x, Coords.y, Coords.z);
					if (te!=null) {
						// Only a player within reach of the docking computer may use it.
						if (te instanceof NVLEntityDockingComputer && player.func_70092_e(Coords.x + 0.5D, Coords.y + 0.5D, Coords.z + 0.5D) <= 64.0D) {
							// The sender acts only on its own docks.
							if (Owner.equals(player.getDisplayName())) {
								// The two names choose the action. With DockName "", the dock list
								// is sent. With TargetName "", addDock runs. With TargetName
								// "DELETE", deleteDock runs. With DockName "-JUMP-", the ship
								// jumps to TargetName. Any other pair updates the dock. Because
								// "DELETE" is tested first, DockName "-JUMP-" with TargetName
								// "DELETE" deletes rather than jumps.
								if (!DockName.isEmpty()) {
									if (!TargetName.isEmpty()) {
										if (TargetName.equals("DELETE")) {
											((NVLEntityDockingComputer) te).deleteDock(Owner,DockName,player);
										} else {
											// Here TargetName holds the destination dock's name
											// rather than a new value, and the player is not
											// passed to jumpToDock.
											if (DockName.equals("-JUMP-")) {
												((NVLEntityDockingComputer) te).jumpToDock(Owner,TargetName);
											} else {
												((NVLEntityDockingComputer) te).updateDock(Owner,DockName,TargetName,player);
											}
										}
									} else {
										((NVLEntityDockingComputer) te).addDock(Owner,DockName,player);
									}
								} else {
									((NVLEntityDockingComputer) te).sendDockListToClient(Owner,player);
								}
							}
						} else {
							logLine("processDockServerPacket: TileEntity is NOT a NVLEntityDockingComputer instance!");
						}
					} else {
						logLine("processDockServerPacket: Could not find TileEntity at " + Coords.toString());
					}
				} else {
					logLine("processDockServerPacket: Target and world is not in the same dimension: " + Coords.dim + "," + w.field_73011_w.field_76574_g);
				}
			} else {
				logLine("processDockServerPacket: Self coordinates are invalid.");
			}
		} catch (IOException e) {
			logLine("processDockServerPacket: Exception: " + e.toString());
		}
	}
	
}
