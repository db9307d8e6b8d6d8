/*
 * Links a docking computer block to a warp core. Client-side request methods pack a one-letter
 * command and its parameters into packets for the server. Server-side methods act on the shared
 * dock registry in NVLBlockDockingComputer.NVLDocks and on the ship controller reached through
 * nvlwdjumpinterface. Controller commands follow one pattern: read the controller tag, overwrite
 * the command fields, write it back, and log if either step fails. Results reach the client as the
 * dockList string sent by updateClient, and the controller data, ship name and dock list persist
 * in NBT.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Entities;

import cpw.mods.fml.common.FMLCommonHandler;

import cr0s.warpdrive.data.EnumShipControllerCommand;

import hu.TORNETIA.NVLWarpdriveExtensions.Blocks.NVLBlockDockingComputer;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.DataClasses.BlockPos;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLTileEntity;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;
import hu.TORNETIA.NVLWarpdriveExtensions.wdinterfaces.NVLCoordinates;
import hu.TORNETIA.NVLWarpdriveExtensions.wdinterfaces.nvlwdcontrollerdata;
import hu.TORNETIA.NVLWarpdriveExtensions.wdinterfaces.nvlwdjumpinterface;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;

public class NVLEntityDockingComputer extends NVLTileEntity {

	/**
	 * Last ship name taken from the core. loadShipData compares against it to rename docks, and
	 * changeDockPublic uses it as the ship key; it stays empty until the first successful load.
	 */
	private String shipName = "";

	/**
	 * Text shown to the client: NOCORE when no core is reachable, wait while a refresh is pending
	 * on the client, and otherwise the records built by getDockList.
	 */
	public String dockList = "NOCORE";

	private nvlwdjumpinterface WDInterface = new nvlwdjumpinterface(field_145852_a);

	@Override
	public void func_145839_a(NBTTagCompound tag) {
		super.func_145839_a(tag);
		// The keys wcd, sname and dlist must match the ones written in func_145841_b, or the data
		// is lost on reload.
		WDInterface.WCData.fillDataFromString(tag.func_74779_i("wcd"));
		shipName = tag.func_74779_i("sname");
		dockList = tag.func_74779_i("dlist");
	}

	@Override
	public void func_145841_b(NBTTagCompound tag) {
		super.func_145841_b(tag);
		tag.func_74778_a("wcd", WDInterface.WCData.toString());
		tag.func_74778_a("sname", shipName);
		tag.func_74778_a("dlist", dockList);
	}

	public nvlwdcontrollerdata getWCData() {
		return WDInterface.WCData;
	}

	public void requestSaveDock(String newName) {
		sendDockRequestToServer("S", newName, "");
	}

	public void requestUpdateDock(String oldName, String newName) {
		sendDockRequestToServer("U", oldName, newName);
	}

	public void requestUpdateDockPublic(String dockName, boolean newValue) {
		sendDockRequestToServer("T", dockName, (newValue ? "Y" : "N"));
	}

	public void requestDeleteDock(String dockName) {
		sendDockRequestToServer("D", dockName, "");
	}

	public void requestInitiateJump(String dockName) {
		sendDockRequestToServer("J", dockName, "");
	}

	/**
	 * The refresh request carries no parameters; the local list is set to wait right after it is
	 * sent.
	 */
	public void requestUpdate(String Owner) {
		sendDockRequestToServer("R", "", "");
		dockList = "wait";
	}

	public void requestHyperjump() {
		sendDockRequestToServer("H", "", "");
	}

	public void requestSummonCrew(String crew) {
		sendDockRequestToServer("M", crew, "");
	}

	public void requestShutdown(boolean state) {
		sendDockRequestToServer("O", state ? "1" : "0", "");
	}

	/**
	 * Sends only on the client, so these request methods do nothing when called on the server.
	 * Codes: S save, U rename, T public flag (Y/N), D delete, J dock jump, R refresh, H hyperjump,
	 * M summon, O shutdown (1/0).
	 */
	private void sendDockRequestToServer(String function, String param1, String param2) {
		if (FMLCommonHandler.instance().getEffectiveSide().isClient())
			NVLWarpdriveExtensions.channel.sendToServer(NVLWarpdriveExtensions.NVLPacketHandler.createDockRequestPacket(new BlockPos(this), function, param1, param2));
	}

	public void sendShipUpdateRequest(int shf, int shb, int shl, int shr, int sht, int shd, String Name) {
		if (FMLCommonHandler.instance().getEffectiveSide().isClient())
			NVLWarpdriveExtensions.channel.sendToServer(NVLWarpdriveExtensions.NVLPacketHandler.createShipUpdateRequestPacket(new BlockPos(this), shf, shb, shl, shr, sht, shd, Name));
	}

	public void sendJumpRequest(int fwd, int horiz, int vert, int turn) {
		if (FMLCommonHandler.instance().getEffectiveSide().isClient())
			NVLWarpdriveExtensions.channel.sendToServer(NVLWarpdriveExtensions.NVLPacketHandler.createJumpPacket(new BlockPos(this), fwd, horiz, vert, turn));
	}

	public void addDock(String dockName, EntityPlayerMP player) {
		// Without a core position, the dock is not stored and the list is not refreshed. A stored
		// dock holds the dimension id, core position and ship direction, is owned by the player's
		// display name, and starts out non-public.
		BlockPos pos = WDInterface.getCoreCoords(func_145831_w(), new BlockPos(this));

		if (pos != null) {
			NVLCoordinates coords = new NVLCoordinates(func_145831_w().field_73011_w.field_76574_g, pos, WDInterface.WCData.direction);

			NVLBlockDockingComputer.NVLDocks.addDock(coords, player.getDisplayName(), WDInterface.WCData.name, dockName, false);

			sendDockListUpdate(player);
		}
	}

	public void updateDock(String oldName, String newName, EntityPlayerMP player) {
		NVLBlockDockingComputer.NVLDocks.renameDock(player.getDisplayName(), oldName, newName, WDInterface.WCData.name);

		sendDockListUpdate(player);
	}

	public void deleteDock(String DockName, EntityPlayerMP player) {
		NVLBlockDockingComputer.NVLDocks.removeDockByNames(player.getDisplayName(), WDInterface.WCData.name, DockName);

		sendDockListUpdate(player);
	}

	public void jumpToDock(String targetName, EntityPlayerMP player) {
		// Docks are looked up by player display name, ship name and dock name; a missing or
		// invalid target is only logged.
		NVLCoordinates Coords = NVLBlockDockingComputer.NVLDocks.getDockCoordinatesByName(player.getDisplayName(), WDInterface.WCData.name, targetName);

		if (Coords != null) {
			if (Coords.isValid())
				targetJump(Coords);
			else
				logLine("jumpToDock: target coordinates are invalid!");
		} else
			logLine("jumpToDock: could not find dock for names: " + player.getDisplayName() + "," + WDInterface.WCData.name + "," + targetName);
	}

	public void sendDockListUpdate(EntityPlayerMP player) {
		dockList = getDockList(player);

		updateClient(player);
	}

	public void hyperJump() {
		// Reading the tag first keeps the controller's other fields; only command and isEnabled
		// change.
		NBTTagCompound tag = new NBTTagCompound();

		if (WDInterface.readControllerData(func_145831_w(), new BlockPos(this), tag)) {
			tag.func_74778_a("command", EnumShipControllerCommand.HYPERDRIVE.name());
			tag.func_74757_a("isEnabled", true);

			if (!WDInterface.writeControllerData(func_145831_w(), new BlockPos(this), tag))
				logLine("hyperJump: Could not connect to WD Controller (write)");
		} else
			logLine("hyperJump: Could not connect to WD Controller (read)!");

	}

	public void summonCrew(String crew) {
		NBTTagCompound tag = new NBTTagCompound();

		if (WDInterface.readControllerData(func_145831_w(), new BlockPos(this), tag)) {
			tag.func_74778_a("command", EnumShipControllerCommand.SUMMON.name());

			// The -ALL- choice is written as an empty nameTarget.
			if (crew.equals("-ALL-"))
				crew = "";

			tag.func_74778_a("nameTarget", crew);
			tag.func_74757_a("isEnabled", true);

			if (!WDInterface.writeControllerData(func_145831_w(), new BlockPos(this), tag))
				logLine("summonCrew: Could not connect to WD Controller (write)");
		} else
			logLine("summonCrew: Could not connect to WD Controller (read)!");

	}

	public void setShipData(int front, int back, int left, int right, int up, int down, String Name, EntityPlayerMP player) {

		// On success the ship data is reloaded, which may rename docks. player may be null, and
		// then no client update is sent.
		if (WDInterface.setShipData(func_145831_w(), new BlockPos(this), front, back, left, right, up, down, Name))
			loadShipData();
		else
			logLine("setShipData: Failed to set ship data");

		if (player != null)
			updateClient(player);
	}

	public void vectorJump(int fwd, int horiz, int vert, int turn) {
		NBTTagCompound tag = new NBTTagCompound();

		if (WDInterface.readControllerData(func_145831_w(), new BlockPos(this), tag)) {
			tag.func_74768_a("moveFront", fwd);
			tag.func_74768_a("moveUp", vert);
			tag.func_74768_a("moveRight", horiz);
			// turn is cut to a byte, so values outside -128..127 wrap: 130 becomes -126. horiz
			// feeds moveRight and vert feeds moveUp.
			tag.func_74774_a("rotationSteps", (byte) turn);
			tag.func_74778_a("command", EnumShipControllerCommand.MANUAL.name());
			tag.func_74757_a("isEnabled", true);

			if (!WDInterface.writeControllerData(func_145831_w(), new BlockPos(this), tag))
				logLine("freeJump: Could not connect to WD Controller (write)");
		} else
			logLine("freeJump: Could not connect to WD Controller (read)!");

	}

	public void shutDownCore(boolean state, EntityPlayerMP player) {
		NBTTagCompound tag = new NBTTagCompound();

		if (WDInterface.readControllerData(func_145831_w(), new BlockPos(this), tag)) {
			// state true writes IDLE with isEnabled false; false writes OFFLINE with isEnabled
			// true. The client is updated even when the write fails, but not when the read fails.
			if (state) {
				tag.func_74778_a("command", EnumShipControllerCommand.IDLE.name());
				tag.func_74757_a("isEnabled", false);
			} else {
				tag.func_74778_a("command", EnumShipControllerCommand.OFFLINE.name());
				tag.func_74757_a("isEnabled", true);
			}

			if (!WDInterface.writeControllerData(func_145831_w(), new BlockPos(this), tag))
				logLine("shutDownCore: Could not connect to WD Controller (write)");

			updateClient(player);
		} else
			logLine("shutDownCore: Could not connect to WD Controller (read)!");

	}

	private boolean loadShipData() {
		// With Alpha stored and the core now named Beta, Alpha's docks are renamed to Beta and
		// shipName becomes Beta.
		boolean r = WDInterface.loadShipData(func_145831_w(), new BlockPos(this));
		if (r) {
			// The docks are renamed only when a name was already stored. An empty shipName just
			// takes the core's name.
			if (!shipName.equals(WDInterface.WCData.name)) {
				if (!shipName.isEmpty()) {
					logLine("getDockList: Renaming ship from " + shipName + " to " + WDInterface.WCData.name);
					NVLBlockDockingComputer.NVLDocks.renameShip(shipName, WDInterface.WCData.name);
				}
				shipName = WDInterface.WCData.name;
			}
		}

		return r;
	}

	// format: <dockname>,<yes/no public>,<in/out of range>
	private String getDockList(EntityPlayerMP player) {
		String r = "";

		if (loadShipData()) {

			// Registry records are split by ';' and their fields by ','. Fields 1-3 hold x, y and
			// z, field 7 the dock name and field 8 the public flag.
			String temp = NVLBlockDockingComputer.NVLDocks.getDockList(player.getDisplayName(), WDInterface.WCData.name, func_145831_w().field_73011_w.field_76574_g);
			String[] list = temp.split(";");

			// An empty registry string yields an empty list, not NOCORE. The check is needed
			// because splitting an empty string still gives one empty item.
			if (!temp.isEmpty()) {
				BlockPos coreCoords = WDInterface.getCoreCoords(func_145831_w(), new BlockPos(this));

				if (coreCoords != null) {
					for (int i = 0; i < list.length; i++) {
						String item[] = list[i].split(",");

						if (item.length == 9) {
							// A non-numeric coordinate makes Integer.parseInt throw
							// NumberFormatException, which aborts the whole list.
							int x = Integer.parseInt(item[1]);
							int y = Integer.parseInt(item[2]);
							int z = Integer.parseInt(item[3]);

							String isNear = WDInterface.WCData.isInRange(coreCoords, x, y, z);

							// A public dock named Home gives "Home *,Y,<range>;", where the star
							// marks public docks in the visible name.
							r += item[7] + ((item[8].equals("Y")) ? " *" : "") + "," + item[8] + "," + isNear + ";";
						} else
							logLine("getDockList: item invalid, has " + item.length + " elements instead of 9: [" + list[i] + "]");

					}
				} else
					r = "NOCORE";
			}
		} else
			r = "NOCORE";

		return r;
	}

	public void targetJump(NVLCoordinates target) {
		// setTargetValues fills the move fields of WCData, which vectorJump then sends, so these
		// two calls must stay in this order.
		WDInterface.setTargetValues(func_145831_w(), new BlockPos(this), target);

		vectorJump(WDInterface.WCData.moveFront, WDInterface.WCData.moveHoriz, WDInterface.WCData.moveVertical, WDInterface.WCData.moveTurn);

	}

	public void changeDockPublic(String dockName, String newValue, EntityPlayerMP player) {
		// The lookup is keyed by the stored shipName, not the core's current name, and only Y
		// counts as public. On failure the list is not refreshed.
		if (NVLBlockDockingComputer.NVLDocks.updateDockPublic(shipName, player.getDisplayName(), dockName, newValue.equals("Y")))
			sendDockListUpdate(player);
		else
			logLine("changeDockPublic: failed to change public: " + dockName + "," + newValue);
	}

}
