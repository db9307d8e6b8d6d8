package hu.TORNETIA.NVLWarpdriveExtensions.templates;

import cpw.mods.fml.common.FMLCommonHandler;

import hu.TORNETIA.NVLWarpdriveExtensions.components.dataclasses.BlockPos;
import hu.TORNETIA.NVLWarpdriveExtensions.components.interfaces.NVLInterfaceLogger;
import hu.TORNETIA.NVLWarpdriveExtensions.general.NVLPacketHandler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;

public class NVLTileEntity extends TileEntity implements NVLInterfaceLogger
{
	protected boolean syncTE = false;

	// description packet carrying the full NBT state, only when syncing is enabled
	@Override
	public Packet func_145844_m()
	{
		// With syncing off, null is returned and no description packet is built.
		if (this.syncTE)
		{
			NBTTagCompound tag = new NBTTagCompound();
			this.func_145841_b(tag);
			return new S35PacketUpdateTileEntity(this.field_145851_c, this.field_145848_d, this.field_145849_e, 1, tag);
		}
		return null;
	}


	// Packet has been received from the server.
	@Override
	public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity packet)
	{
		if (this.syncTE)
		{
			// Incoming state is applied only when syncing is enabled on this side too.
			this.func_145839_a(packet.func_148857_g());
		}
	}


	// send the NBT state to the given client
	protected void updateClient(EntityPlayerMP player)
	{
		// Sends only from the server side and only when syncing is on; otherwise nothing happens.
		if (this.syncTE && FMLCommonHandler.instance().getEffectiveSide().isServer())
		{
			BlockPos pos = new BlockPos(this);
			NBTTagCompound tag = new NBTTagCompound();
			this.func_145841_b(tag);
			NVLPacketHandler.sendNBTUpdateToPlayer(pos, tag, player);
		}
	}


	// send the NBT state to all connected clients
	protected void updateAllClients()
	{
		if (this.syncTE && FMLCommonHandler.instance().getEffectiveSide().isServer())
		{
			BlockPos pos = new BlockPos(this);
			NBTTagCompound tag = new NBTTagCompound();
			this.func_145841_b(tag);
			NVLPacketHandler.sendNBTUpdate(pos, tag);
		}
	}


	@Override
	public void func_145845_h()// updateEntity
	{
		// Per-tick work goes to update() so subclasses need not override the parent's tick method.
		this.update();
	}


	protected void update()
	{
		// overwrite me to do stuff per tick
	}


	/**
	 * The player is within reach (8 blocks) of this block. Inventories answer isUseableByPlayer
	 * with it, and docking computer requests are acted on only when it holds.
	 */
	public boolean func_70300_a(EntityPlayer player)// isUseableByPlayer
	{
		return player.func_70092_e(this.field_145851_c + 0.5D, this.field_145848_d + 0.5D, this.field_145849_e + 0.5D) <= 64.0D;
	}


	protected BlockPos getPos()
	{
		return new BlockPos(this.field_145851_c, this.field_145848_d, this.field_145849_e);
	}


	protected TileEntity checkFacing(EnumFacing facing, Class classToFind)
	{
		BlockPos pos = this.getPos().offset(facing);
		TileEntity te = this.func_145831_w().func_147438_o(pos.getX(), pos.getY(), pos.getZ());
		// A neighbour of another class counts as absent.
		if ((te != null) && !(classToFind.isInstance(te)))
		{
			te = null;
		}
		return te;
	}


	protected TileEntity getFirstNeighbourClass(Class classToFind)
	{
		TileEntity e = null;
		int i = 0;
		// Checks directions 0 to 5 in order and stops at the first match, so the lowest index
		// wins. Returns null if none match.
		for (; (i < 6) && (e == null); ++i)
		{
			e = this.checkFacing(EnumFacing.func_82600_a(i), classToFind);
		}
		return e;
	}
}
