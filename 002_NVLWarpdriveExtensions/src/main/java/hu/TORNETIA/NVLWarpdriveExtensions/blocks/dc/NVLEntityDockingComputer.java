/*
 * Tile entity behind the docking computer GUI. On the client, the request methods send packets to
 * the server tagged with this entity's position and a one-letter function code. On the server, the
 * matching methods change the shared NVLDocks registry or write commands into the WarpDrive
 * controller's NBT through WDInterface, then push state back with updateClient. shipName, dockList
 * and the controller data are saved to NBT, and dockList is the string the client GUI shows.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.blocks.dc;

import cpw.mods.fml.common.FMLCommonHandler;

import cr0s.warpdrive.data.EnumShipControllerCommand;

import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;
import hu.TORNETIA.NVLWarpdriveExtensions.components.dataclasses.BlockPos;
import hu.TORNETIA.NVLWarpdriveExtensions.components.dataclasses.NVLCoordinates;
import hu.TORNETIA.NVLWarpdriveExtensions.components.wdinterfaces.nvlwdcontrollerdata;
import hu.TORNETIA.NVLWarpdriveExtensions.components.wdinterfaces.nvlwdjumpinterface;
import hu.TORNETIA.NVLWarpdriveExtensions.templates.NVLTileEntity;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;

// mostly wrappers around WarpDrive functions
public class NVLEntityDockingComputer extends NVLTileEntity {

	/**
	 * Last ship name read from the core. It stays empty until the first successful loadShipData,
	 * and a change to it is how a ship rename is detected.
	 */
	private String shipName = "";
	/**
	 * "NOCORE" means no core was found and "wait" means a refresh is pending. Otherwise it holds
	 * entries of the form "name[ *],Y|N,inRange;", and an empty string means the ship has no
	 * docks.
	 */
	public String dockList = "NOCORE";
	private nvlwdjumpinterface WDInterface = new nvlwdjumpinterface();

	public NVLEntityDockingComputer() {
		syncTE = true;
	}

	// loaded from save data
	@Override
	public void func_145839_a(NBTTagCompound tag) {
		super.func_145839_a(tag);
		// The controller data is stored as a single string under "wcd"; the keys must match those
		// written in func_145841_b.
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

	public void requestSaveDock(String name) {
		sendDockRequestToServer("S", name, "");
	}

	public void requestUpdateDock(String oldname, String newname) {
		sendDockRequestToServer("U", oldname, newname);
	}

	public void requestUpdateDockPublic(String dockName, boolean newValue) {
		sendDockRequestToServer("T", dockName, newValue ? "Y" : "N");
	}

	public void requestDeleteDock(String dockName) {
		sendDockRequestToServer("D", dockName, "");
	}

	public void requestInitiateJump(String dockName) {
		sendDockRequestToServer("J", dockName, "");
	}

	public void requestUpdate(String Owner) {
		sendDockRequestToServer("R", "", "");
		// Set locally right after sending so the GUI shows a pending state until the server's
		// reply replaces dockList.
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
	 * Codes used: S save, U rename, T public flag, D delete, J jump to dock, R refresh, H
	 * hyperjump, M summon, O shutdown. On the server side this sends nothing.
	 */
	private void sendDockRequestToServer(String function, String param1, String param2) {
		// only the client sends requests to the server
		if (FMLCommonHandler.instance().getEffectiveSide().isClient()) {
			// The position is sent so the server can find this entity again when the packet
			// arrives.
			NVLWarpdriveExtensions.channel.sendToServer(
					NVLWarpdriveExtensions.NVLPacketHandler.createDockRequestPacket(new BlockPos(this), function, param1, param2));
		}
	}

	public void sendShipUpdateRequest(int shf, int shb, int shl, int shr, int sht, int shd, String Name) {
		// only the client sends requests to the server
		if (FMLCommonHandler.instance().getEffectiveSide().isClient()) {
			NVLWarpdriveExtensions.channel.sendToServer(NVLWarpdriveExtensions.NVLPacketHandler.createShipUpdateRequestPacket(new BlockPos(this), shf, shb, shl, shr, sht, shd, Name));
		}
	}

	public void sendJumpRequest(int fwd, int horiz, int vert, int turn) {
		// only the client sends requests to the server
		if (FMLCommonHandler.instance().getEffectiveSide().isClient()) {
			NVLWarpdriveExtensions.channel.sendToServer(
					NVLWarpdriveExtensions.NVLPacketHandler.createJumpPacket(new BlockPos(this), fwd, horiz, vert, turn));
		}
	}

	public void addDock(String dockName, EntityPlayerMP player) {
		// If no core position is found, no dock is stored and no list update is sent. Otherwise
		// the dock is stored with the world's value, the core position and the ship's direction,
		// and it starts as not public.
		BlockPos pos = WDInterface.getCoreCoords(func_145831_w(), new BlockPos(this));
		if (pos != null) {
			NVLCoordinates coords = new NVLCoordinates(func_145831_w().field_73011_w.field_76574_g, pos, WDInterface.WCData.direction);
			NVLBlockDockingComputer.NVLDocks.addDock(coords, player.getDisplayName(), WDInterface.WCData.name, dockName, false);
			sendDockListUpdate(player);
		}
	}

	public void updateDock(String oldName, String newName, EntityPlayerMP player) {
		// Docks are found by player display name plus ship name, so only the player's own docks on
		// this ship can be renamed.
		NVLBlockDockingComputer.NVLDocks.renameDock(player.getDisplayName(), oldName, newName, WDInterface.WCData.name);
		sendDockListUpdate(player);
	}

	public void deleteDock(String DockName, EntityPlayerMP player) {
		NVLBlockDockingComputer.NVLDocks.removeDockByNames(player.getDisplayName(), WDInterface.WCData.name, DockName);
		sendDockListUpdate(player);
	}

	public void jumpToDock(String targetName, EntityPlayerMP player) {
		// If no dock is found or its coordinates are invalid, the problem is only logged and no
		// jump command is written.
		NVLCoordinates Coords = NVLBlockDockingComputer.NVLDocks.getDockCoordinatesByName(player.getDisplayName(), WDInterface.WCData.name, targetName);
		if (Coords != null) {
			if (Coords.isValid()) {
				targetJump(Coords);
			} else {
				logLine("jumpToDock: target coordinates are invalid!");
			}
		} else {
			logLine(
					"jumpToDock: could not find dock for names: " + player.getDisplayName() + "," + WDInterface.WCData.name + "," + targetName);
		}
	}

	public void sendDockListUpdate(EntityPlayerMP player) {
		// the dock list is sent back to the requesting player
		dockList = getDockList(player);
		updateClient(player);
	}

	public void hyperJump() {
		NBTTagCompound tag = new NBTTagCompound();
		// Read-modify-write: the controller's current NBT is read into tag, only the command
		// fields are changed, then it is written back. If the read fails, nothing is written.
		if (WDInterface.readControllerData(func_145831_w(), new BlockPos(this), tag)) {
			tag.func_74778_a("command", EnumShipControllerCommand.HYPERDRIVE.name());
			tag.func_74757_a("isEnabled", true);
			if (!WDInterface.writeControllerData(func_145831_w(), new BlockPos(this), tag)) {
				logLine("hyperJump: Could not connect to WD Controller (write)");
			}
		} else {
			logLine("hyperJump: Could not connect to WD Controller (read)!");
		}
	}

	public void summonCrew(String crew) {
		NBTTagCompound tag = new NBTTagCompound();
		if (WDInterface.readControllerData(func_145831_w(), new BlockPos(this), tag)) {
			tag.func_74778_a("command", EnumShipControllerCommand.SUMMON.name());
			// "-ALL-" from the GUI becomes an empty target name, which is what gets written as
			// nameTarget.
			if (crew.equals("-ALL-")) {
				crew = "";
			}
			tag.func_74778_a("nameTarget", crew);
			tag.func_74757_a("isEnabled", true);
			if (!WDInterface.writeControllerData(func_145831_w(), new BlockPos(this), tag)) {
				logLine("summonCrew: Could not connect to WD Controller (write)");
			}
		} else {
			logLine("summonCrew: Could not connect to WD Controller (read)!");
		}
	}

	// Pass null as player if no update to be sent
	public void setShipData(int front, int back, int left, int right, int up, int down, String Name, EntityPlayerMP player) {
		// The client is updated even when setting the data fails, as long as a player is given.
		if (WDInterface.setShipData(func_145831_w(), new BlockPos(this), front, back, left, right, up, down, Name)) {
			loadShipData();
		} else {
			logLine("setShipData: Failed to set ship data");
		}
		if (player != null) {
			updateClient(player);
		}
	}

	public void vectorJump(int fwd, int horiz, int vert, int turn) {
		NBTTagCompound tag = new NBTTagCompound();
		if (WDInterface.readControllerData(func_145831_w(), new BlockPos(this), tag)) {
			tag.func_74768_a("moveFront", fwd);
			tag.func_74768_a("moveUp", vert);
			tag.func_74768_a("moveRight", horiz);
			// turn is narrowed to a byte, so values outside -128..127 wrap; for example 130
			// becomes -126.
			tag.func_74774_a("rotationSteps", (byte) turn);
			tag.func_74778_a("command", EnumShipControllerCommand.MANUAL.name());
			tag.func_74757_a("isEnabled", true);
			if (!WDInterface.writeControllerData(func_145831_w(), new BlockPos(this), tag)) {
				logLine("freeJump: Could not connect to WD Controller (write)");
			}
		} else {
			logLine("freeJump: Could not connect to WD Controller (read)!");
		}
	}

	public void shutDownCore(boolean state, EntityPlayerMP player) {
		NBTTagCompound tag = new NBTTagCompound();
		if (WDInterface.readControllerData(func_145831_w(), new BlockPos(this), tag)) {
			// true writes IDLE with isEnabled false; false writes OFFLINE with isEnabled true.
			if (state) {
				tag.func_74778_a("command", EnumShipControllerCommand.IDLE.name());
				tag.func_74757_a("isEnabled", false);
			} else {
				tag.func_74778_a("command", EnumShipControllerCommand.OFFLINE.name());
				tag.func_74757_a("isEnabled", true);
			}
			if (!WDInterface.writeControllerData(func_145831_w(), new BlockPos(this), tag)) {
				logLine("shutDownCore: Could not connect to WD Controller (write)");
			}
			// Runs after any successful read, even if the write failed.
			updateClient(player);
		} else {
			logLine("shutDownCore: Could not connect to WD Controller (read)!");
		}
	}

	private boolean loadShipData() {
		// abstracted function for fetching data from the WD Controller
		boolean r = WDInterface.loadShipData(func_145831_w(), new BlockPos(this));

		// if the ship was renamed, move its docks to the new name
		if (r) {
			// Docks are keyed by ship name. When the core reports a new name, the stored docks are
			// moved to it. If shipName is empty, nothing is renamed.
			if (!shipName.equals(WDInterface.WCData.name)) {
				if (!shipName.isEmpty()) {
					logLine("getDockList: Renaming ship from " + shipName + " to " + WDInterface.WCData.name);
					NVLBlockDockingComputer.NVLDocks.renameShip(shipName, WDInterface.WCData.name);
				}
				// Example: shipName "Alpha" and core name "Beta" moves the docks from Alpha to
				// Beta, then shipName becomes "Beta". On the first load shipName is empty, so the
				// name is just taken.
				shipName = WDInterface.WCData.name;
			}
		}

		return r;
	}

	/**
	 * Returns "NOCORE" if ship data or core coordinates cannot be read. A registry entry with 9
	 * fields such as "?,10,64,-20,?,?,?,Home,Y" becomes "Home *,Y,<inRange>;". Entries with
	 * another field count are logged and skipped. Non-numeric coordinates make parseInt throw.
	 */
	private String getDockList(EntityPlayerMP player) {
		String r = "";

		if (loadShipData()) {
			// entries are separated by ';', fields by ','
			// fields 1-3 are x,y,z, field 7 is the dock name, field 8 the public flag
			String temp = NVLBlockDockingComputer.NVLDocks.getDockList(player.getDisplayName(), WDInterface.WCData.name,
					func_145831_w().field_73011_w.field_76574_g);

			String[] list = temp.split(";");
			// Guards against split on an empty string, which yields one empty element; with no
			// docks the result stays "".
			if (!temp.isEmpty()) {
				BlockPos coreCoords = WDInterface.getCoreCoords(func_145831_w(), new BlockPos(this));
				if (coreCoords != null) {
					for (int i = 0; i < list.length; i++) {
						String item[] = list[i].split(",");
						if (item.length == 9) {
							int x = Integer.parseInt(item[1]);
							int y = Integer.parseInt(item[2]);
							int z = Integer.parseInt(item[3]);

							String isNear = WDInterface.WCData.isInRange(coreCoords, x, y, z);

							r += item[7] + (item[8].equals("Y") ? " *" : "") + "," + item[8] + "," + isNear + ";";
						} else {
							logLine("getDockList: item invalid, has " + item.length + " elements instead of 8: [" + list[i] + "]");
						}
					}
				} else {
					// Replaces the whole result, so docks that exist are hidden when the core
					// position cannot be found.
					r = "NOCORE";
				}
			}
		} else {
			r = "NOCORE";
		}

		return r;
	}

	public void targetJump(NVLCoordinates target) {
		// sets the target values, then jumps
		WDInterface.setTargetValues(func_145831_w(), new BlockPos(this), target);
		// setTargetValues fills the move fields in WCData, which are then sent as a MANUAL jump
		// command.
		vectorJump(WDInterface.WCData.moveFront, WDInterface.WCData.moveHoriz, WDInterface.WCData.moveVertical, WDInterface.WCData.moveTurn);
	}

	public void changeDockPublic(String dockName, String newValue, EntityPlayerMP player) {
		// Uses the stored shipName, so it depends on an earlier loadShipData; any value other than
		// "Y" sets the dock to not public.
		if (NVLBlockDockingComputer.NVLDocks.updateDockPublic(shipName, player.getDisplayName(), dockName, newValue.equals("Y"))) {
			sendDockListUpdate(player);
		} else {
			logLine("changeDockPublic: failed to change public: " + dockName + "," + newValue);
		}
	}
}
