package hu.TORNETIA.NVLWarpdriveExtensions;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLServerStartedEvent;
import cpw.mods.fml.relauncher.Side;

import cr0s.warpdrive.block.movement.TileEntityShipController;
import cr0s.warpdrive.block.movement.TileEntityShipCore;
import cr0s.warpdrive.data.EnumShipControllerCommand;

import hu.TORNETIA.NVLWarpdriveExtensions.blocks.NVLBlockRegistry;
import hu.TORNETIA.NVLWarpdriveExtensions.blocks.dc.NVLBlockDockingComputer;
import hu.TORNETIA.NVLWarpdriveExtensions.blocks.dc.NVLGuiDock;
import hu.TORNETIA.NVLWarpdriveExtensions.components.dataclasses.NVLCoordinates;
import hu.TORNETIA.NVLWarpdriveExtensions.components.dataclasses.NVLEnumFacing;
import hu.TORNETIA.NVLWarpdriveExtensions.general.NVLDockListRegistry;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.world.World;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Start;

/**
 * The docking computer as the game joins it: right-click on the block, its screen's buttons and
 * keys, the channel to the server, the tile entity and the ship controller's NBT. Each test has a
 * ship of its own at its own x.
 */
class DockingComputerTest {
	static final File CSV = new File("saves/DockingComputerTest/NVL/Docks.csv");
	static World world;
	static NVLGuiDock gui;

	@BeforeAll
	static void start() throws Exception {
		CSV.delete();
		Start.start(Side.CLIENT, "DockingComputerTest", "WarpDrive", "IC2");
		world = Start.server.func_71218_a(0);
	}

	/** A ship core at (x, 64, -1), its controller south of it (2 blocks on every side), the docking computer south of that. */
	static TileEntityShipController ship(int x, String name) {
		TileEntityShipCore core = new TileEntityShipCore();
		core.shipName = name;
		core.shipMass = 1500;
		world.func_147455_a(x, 64, -1, core);
		TileEntityShipController controller = new TileEntityShipController();
		controller.front = controller.back = controller.left = controller.right = controller.up = controller.down = 2;
		world.func_147455_a(x, 64, 0, controller);
		world.func_147465_d(x, 64, 1, NVLBlockRegistry.NVLDockingComputer, 0, 3);
		Start.player.field_70165_t = x + 1.5D;
		return controller;
	}

	static void dock(int x, int y, int z, NVLEnumFacing facing, String owner, String ship, String name, boolean isPublic) {
		NVLBlockDockingComputer.NVLDocks.addDock(new NVLCoordinates(0, x, y, z, facing), owner, ship, name, isPublic);
	}

	/** The player right-clicks the docking computer at x; the screen opens and draws. */
	static void open(int x) {
		NVLBlockRegistry.NVLDockingComputer.func_149727_a(world, x, 64, 1, Start.player, 5, 0.5F, 0.5F, 0.5F);
		gui = (NVLGuiDock) Minecraft.func_71410_x().field_71462_r;
		frames(12);
	}

	/** Game ticks, each followed by a frame of the screen. */
	static void frames(int n) {
		for (int i = 0; i < n; i++) {
			Start.server.tick();
			gui.func_73863_a(0, 0, 0F);
		}
	}

	/** The text the screen draws in the next frame. */
	static List<String> shown() {
		Minecraft.func_71410_x().field_71466_p.drawn.clear();
		frames(1);
		return new ArrayList<String>(Minecraft.func_71410_x().field_71466_p.drawn);
	}

	/** A click, then frames until the screen has refreshed twice (the second shows the server's answer). */
	static void click(int x, int y) {
		gui.handleMouseClick(x, y, 0);
		frames(22);
	}

	/** A click on the button with that id. */
	static void click(int id) {
		GuiButton b = gui.getButtonByID(id);
		click(b.field_146128_h + 1, b.field_146129_i + 1);
	}

	/** Tab moves the focus to the next field, or to the first when none has it. */
	static void tab() {
		gui.handleKeyTyped('\t', 15);
	}

	/** Each text replaces the focused field's text, then tab moves on; then a frame. */
	static void type(String... texts) {
		for (String text : texts) {
			for (int i = 0; i < 30; i++) {
				gui.handleKeyTyped('\b', 14);
			}
			for (char c : text.toCharArray()) {
				gui.handleKeyTyped(c, 0);
			}
			tab();
		}
		frames(1);
	}

	@Test
	void screenShowsTheShipAndTheDocksInRangeFromTheServer() {
		ship(0, "Refresh");
		TileEntityShipCore core = (TileEntityShipCore) world.func_147438_o(0, 64, -1);
		core.isolationRate = 12.5D;
		core.cooldownTime = 130;
		core.energy = 50000000L;
		dock(20, 64, -1, NVLEnumFacing.SOUTH, "Player", "Refresh", "Near", false);
		dock(300, 64, -1, NVLEnumFacing.SOUTH, "Player", "Refresh", "Far", false);
		open(0);
		List<String> s = shown();
		assertTrue(s.containsAll(asList("Refresh", "1500", "EU: 50.0%, Isolation 12.5%, Cool-down 6")), s.toString());

		click(3);
		assertTrue(shown().containsAll(asList("Far", "Near")));
		assertEquals("Out of range", gui.getButtonByID(10206).field_146126_j);
		GuiButton up = gui.getButtonByID(10200);
		click(up.field_146128_h - 20, up.field_146129_i + 16); // the second row
		assertEquals("Dock", gui.getButtonByID(10206).field_146126_j);
	}

	@Test
	void setupPageSendsDimensionsAndNameAndTheDocksFollowTheNewName() throws Exception {
		TileEntityShipController c = ship(20, "Old");
		dock(40, 64, -1, NVLEnumFacing.SOUTH, "Player", "Old", "Bay", false);
		open(20); // a new docking computer opens on the setup page
		type("3", "4", "5", "6", "7", "8"); // the name field, showing "Old", has the focus
		for (int i = 0; i < 3; i++) {
			gui.handleKeyTyped('\b', 14);
		}
		assertFalse(gui.getButtonByID(10000).field_146124_l); // Save needs a name
		type("New");
		click(10000);
		assertEquals(asList(3, 4, 5, 6, 7, 8), asList(c.front, c.back, c.left, c.right, c.up, c.down));
		TileEntityShipCore core = (TileEntityShipCore) world.func_147438_o(20, 64, -1);
		assertEquals("New", core.shipName);
		click(3);
		assertTrue(shown().contains("Bay"));

		core.shipName = "New,Star"; // renamed on the core; the next refresh moves the docks
		frames(22);
		assertTrue(Files.readAllLines(CSV.toPath()).contains("0,40,64,-1,SOUTH,Player,New_Star,Bay,N"));
		assertTrue(shown().contains("Bay"));
	}

	@Test
	void simpleJumpSendsTheTypedMovesAsManual() {
		TileEntityShipController c = ship(40, "Jumper");
		c.rotationSteps = 1; // the controller still holds the last turn
		open(40);
		click(2);
		tab();
		type("20", "6", "7");
		click(10101); // right -> left
		click(10103); // rotate right -> turn back
		assertEquals("Turn back", gui.getButtonByID(10103).field_146126_j);
		click(10104);
		assertEquals(EnumShipControllerCommand.MANUAL, c.command);
		assertTrue(c.isEnabled);
		assertEquals(asList(20, -6, 7, 2), asList(c.moveFront, c.moveRight, c.moveUp, (int) c.rotationSteps));
	}

	@Test
	void hyperspaceSendsHyperdriveOnlyForAPlayerWithinReach() {
		TileEntityShipController c = ship(60, "Hyper");
		c.inSpace = true;
		open(60);
		click(2);
		Start.player.field_70165_t = 90.5D; // 30 blocks away from the computer
		click(10105);
		assertEquals(EnumShipControllerCommand.IDLE, c.command);
		Start.player.field_70165_t = 61.5D;
		frames(22); // the server answers the screen's refresh again
		click(10105);
		assertEquals(EnumShipControllerCommand.HYPERDRIVE, c.command);
		assertTrue(c.isEnabled);
	}

	@Test
	void summonsTheSelectedCrewMemberThenAll() {
		TileEntityShipController c = ship(80, "Crew");
		c.players.addAll(asList("Alice", "Bob", "Carol"));
		open(80);
		click(2);
		click(10107);
		click(10107);
		click(10106);
		click(10108);
		assertEquals(EnumShipControllerCommand.SUMMON, c.command);
		assertEquals("Bob", c.nameTarget);
		c.isEnabled = false; // WarpDrive has summoned him; the stand-in does not
		frames(22);
		click(10109);
		assertEquals(EnumShipControllerCommand.SUMMON, c.command);
		assertEquals("", c.nameTarget);

		c.isEnabled = false;
		click(10107);
		click(10107); // Carol, the last, is selected and leaves the crew
		c.players.remove("Carol");
		frames(22);
		assertTrue(shown().contains("Bob"));
		click(10108);
		assertEquals("Bob", c.nameTarget);
	}

	@Test
	void shutsDownThenStartsUp() {
		TileEntityShipController c = ship(100, "Power");
		open(100);
		click(4);
		assertEquals(EnumShipControllerCommand.OFFLINE, c.command);
		assertEquals("Start up", gui.getButtonByID(4).field_146126_j);
		click(4);
		assertEquals(EnumShipControllerCommand.IDLE, c.command);
	}

	@Test
	void savesRenamesMakesPublicAndDeletesADockInTwoClicks() {
		ship(120, "Docker");
		open(120);
		click(3);
		tab();
		type("Home,Port");
		click(10202);
		assertTrue(shown().contains("Home_Port"));
		tab();
		type("Base");
		click(10203);
		assertTrue(shown().contains("Base"));
		click(10205);
		assertTrue(shown().contains("Base *"));
		click(10204);
		assertTrue(shown().contains("Base *"));
		click(10204);
		assertFalse(shown().contains("Base *"));
	}

	@Test
	void scrollsALongDockListAndJumpsToTheDock() {
		TileEntityShipController c = ship(140, "Voyager");
		for (int i = 10; i < 21; i++) {
			dock(140, 64, 1000 + i, NVLEnumFacing.SOUTH, "Player", "Voyager", "A" + i, false);
		}
		dock(150, 69, 29, NVLEnumFacing.NORTH, "Player", "Voyager", "Zeta", false);
		open(140);
		click(3);
		for (int i = 0; i < 11; i++) {
			click(10201);
		}
		click(10206);
		assertEquals(EnumShipControllerCommand.MANUAL, c.command);
		// the ship faces south: 30 ahead, 10 east is 10 left, 5 up, and it turns back to face north
		assertEquals(asList(30, -10, 5, 2), asList(c.moveFront, c.moveRight, c.moveUp, (int) c.rotationSteps));
	}

	@Test
	void anotherPlayersPublicDockIsListedAndCanBeJumpedTo() {
		TileEntityShipController c = ship(160, "Ferry");
		dock(160, 64, 19, NVLEnumFacing.SOUTH, "Other", "Ferry", "Their", true);
		dock(160, 64, 39, NVLEnumFacing.SOUTH, "Other", "Ferry", "Secret", false);
		open(160);
		click(3);
		List<String> s = shown();
		assertTrue(s.contains("Their *"));
		assertFalse(s.contains("Secret"));
		click(10206);
		assertEquals(EnumShipControllerCommand.MANUAL, c.command);
		assertEquals(20, c.moveFront);
	}

	@Test
	void docksAreWrittenOnEveryChangeAndAtStopAndReadBackAtServerStart() throws Exception {
		ship(180, "Keeper");
		open(180);
		click(3);
		tab();
		type("Anchor");
		click(10202);
		String line = "0,180,64,-1,SOUTH,Player,Keeper,Anchor,N";
		assertTrue(Files.readAllLines(CSV.toPath()).contains(line));
		assertTrue(CSV.delete());
		Start.stop();
		assertTrue(Files.readAllLines(CSV.toPath()).contains(line));

		NVLBlockDockingComputer.NVLDocks = new NVLDockListRegistry(); // the next server session
		Side old = FMLCommonHandler.instance().setEffectiveSide(Side.SERVER);
		Start.fire(new FMLServerStartedEvent());
		FMLCommonHandler.instance().setEffectiveSide(old);
		frames(12);
		assertTrue(shown().contains("Anchor"));
	}
}
