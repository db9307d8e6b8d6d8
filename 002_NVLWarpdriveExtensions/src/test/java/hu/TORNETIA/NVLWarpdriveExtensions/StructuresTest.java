/*
 * Runs the structures command as the player at (0, 64, 0) in one client world that all tests
 * share. It covers usage and the console refusal, the listing of bundled and saved files, and
 * save, clear and generate round trips. It also covers turning with the player's yaw and the error
 * replies for bad files written by write.
 */
package hu.TORNETIA.NVLWarpdriveExtensions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.init.Blocks;
import net.minecraft.world.World;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Start;

/** The /structures command, typed by the player standing at (0, 64, 0). */
class StructuresTest {
	static final File DATA = new File("saves/StructuresTest/NVL");
	static World world;

	@BeforeAll
	static void start() throws Exception {
		// listFiles is only called when the folder exists, and otherwise the empty array skips the
		// loop. Leftover files would change the replies, because save refuses a name that already
		// exists.
		for (File f : DATA.exists() ? DATA.listFiles() : new File[0]) {
			f.delete(); // an earlier run's saves
		}
		Start.start(Side.CLIENT, "StructuresTest", "WarpDrive", "IC2");
		world = Start.player.field_70170_p;
	}

	@Test
	void withoutArgumentsPrintsTheUsageAndTheConsoleIsToldItNeedsAPlayer() {
		assertEquals("/structures usage:", Start.command("structures").get(0));
		List<String> console = new ArrayList<String>();
		// The console sender is a lambda that collects each message's text; with no player behind
		// it, the command sends back only that one line.
		Start.server.executeCommand(message -> console.add(message.func_150260_c()), "structures list");
		assertEquals(Arrays.asList("This command needs a player to run it"), console);
	}

	@Test
	void bundledFilesAreExtractedAndListedWithSavedOnes() {
		assertTrue(new File(DATA, "platform.nstr").isFile());
		world.func_147465_d(0, 64, 1, Blocks.field_150348_b, 0, 3);
		assertEquals(Arrays.asList("save", "Sturcture saved: saves/StructuresTest/NVL/listed.nstr"), Start.command("structures save 1 1 2 listed"));
		String list = Start.command("structures list").get(1);
		assertTrue(list.startsWith("Available structures: "));
		assertTrue(list.contains("platform") && list.contains("listed"), list);
		// platform.nstr is already on disk, so saving under that name is refused on the reply's
		// second line.
		assertEquals("Structure already exists: saves/StructuresTest/NVL/platform.nstr", Start.command("structures save 2 2 2 platform").get(1));
	}

	@Test
	void saveClearAndGenerateRebuildTheBox() {
		world.func_147465_d(0, 64, 2, Blocks.field_150348_b, 0, 3);
		world.func_147465_d(1, 65, 2, Blocks.field_150348_b, 0, 3);
		Start.command("structures save 4 2 3 box");
		assertTrue(new File(DATA, "box.nstr").isFile());
		// Clearing with the same size as the save empties both placed blocks, so the generate step
		// below must restore them from box.nstr alone.
		Start.command("structures clear 4 2 3");
		assertSame(Blocks.field_150350_a, world.func_147439_a(0, 64, 2));
		assertSame(Blocks.field_150350_a, world.func_147439_a(1, 65, 2));
		assertEquals(Arrays.asList("generate"), Start.command("structures generate box"));
		assertSame(Blocks.field_150348_b, world.func_147439_a(0, 64, 2));
		assertSame(Blocks.field_150348_b, world.func_147439_a(1, 65, 2));
	}

	@Test
	void saveKeepsEveryColumnOfAnOddWidth() {
		world.func_147465_d(-1, 64, 2, Blocks.field_150348_b, 0, 3);
		// A width of 3 around the player's x of 0 reaches x = -1, so that edge column's block must
		// survive the save and come back on generate.
		Start.command("structures save 3 1 3 odd");
		Start.command("structures clear 3 1 3");
		assertSame(Blocks.field_150350_a, world.func_147439_a(-1, 64, 2));
		Start.command("structures generate odd");
		assertSame(Blocks.field_150348_b, world.func_147439_a(-1, 64, 2));
	}

	@Test
	void generateTurnsWithThePlayer() {
		// A yaw of 90 turns the player, and it is set back to 0 right after because the other
		// tests share the player.
		Start.player.field_70177_z = 90.0F;
		Start.command("structures generate platform");
		Start.player.field_70177_z = 0.0F;
		// the pillar stands two blocks in front of the player, who faces west
		assertSame(Blocks.field_150348_b, world.func_147439_a(-2, 64, 0));
		assertSame(Blocks.field_150348_b, world.func_147439_a(-2, 66, 0));
		assertSame(Blocks.field_150348_b, world.func_147439_a(-3, 63, 1));
	}

	@Test
	void generateReportsUnknownReferencesAndSequences() throws Exception {
		write("badref", "R,s,stone@0\nP,0,0,5,nope\nP,0,0,6,s\n");
		assertEquals(Arrays.asList("generate", "P: Could not find block reference: nope"), Start.command("structures generate badref"));
		// Nothing appears at (0, 64, 6) even though the next P line names the valid reference s,
		// so generation stops at the first bad reference.
		assertSame(Blocks.field_150350_a, world.func_147439_a(0, 64, 6));
		write("badseq", "B,missing\n");
		assertEquals("B: Could not find sequence: missing", Start.command("structures generate badseq").get(1));
		write("badblock", "R,s,nosuchblock\n");
		assertEquals("Cound not find any block for this reference: R,s,nosuchblock", Start.command("structures generate badblock").get(1));
	}

	/**
	 * Writes the text as DATA/<name>.nstr, overwriting any file of that name.
	 */
	static void write(String name, String text) throws Exception {
		FileWriter w = new FileWriter(new File(DATA, name + ".nstr"));
		w.write(text);
		w.close();
	}
}
