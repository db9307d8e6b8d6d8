/*
 * Holds the mod's constant settings and its table of compression rules. The static constants give
 * the mod id, version string, network channel name, shipyard and docking values and four turn
 * codes. CompressStacks belongs to each NVLConfig instance and is filled by fillLists. fillLists
 * reads NVLBlockRegistry's block fields at the moment it runs, so it must be called after those
 * fields are assigned. The five IC2 rules are added only when NVLCommonFunctions.isIC2Present()
 * returns true.
 */
package hu.TORNETIA.NVLWarpdriveExtensions;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.DataClasses.NVLCompressStacks;
import hu.TORNETIA.NVLWarpdriveExtensions.Registries.NVLBlockRegistry;

import ic2.api.item.IC2Items;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

public class NVLConfig {

    public final static String MODID = "NVLWarpdriveExtensions";
    public final static String VERSION = "1.7.10.1558.1.17";

    public final static boolean DEDICATED = true;

    //Channel data
    public static final String NETWORKCHANNELNAME = "NVLWDExt171015581";

    //Tools functionality configiration
    public static final int SHIPYARDMAXENERGY = 1000000;
    public static final int SHIPYARDENERGYPERUSE = 1000;
    public static final int SHIPYARDRANGE = 50;
    public static final int DOCKINGRANGE = 100;

    //Turning data
    public static final int TURN_S = 0;
    /**
     * The four turn codes are consecutive integers from 0 to 3, so stepping through them wraps
     * with modulo 4.
     */
    public static final int TURN_W = 1;
    public static final int TURN_N = 2;
    public static final int TURN_E = 3;

    //Lists
    public final NVLCompressStacks CompressStacks = new NVLCompressStacks();

    /**
     * Each addStacks call passes an input, an output and a count. The calls mix Block/Block,
     * ItemStack/ItemStack and ItemStack/Block argument pairs, so NVLCompressStacks has to accept
     * every one of these forms.
     */
    public void fillLists() {
        CompressStacks.addStacks(Blocks.field_150347_e, NVLBlockRegistry.NVLCCobblestone, 9);
        // NVLCCobblestone is the output of the rule above and the input of this one, which makes a
        // two-step chain ending at NVLSCobblestone. Dirt and each wood type follow the same chain
        // from their NVLC block to their NVLS block.
        CompressStacks.addStacks(NVLBlockRegistry.NVLCCobblestone, NVLBlockRegistry.NVLSCobblestone, 9);
        CompressStacks.addStacks(Blocks.field_150346_d, NVLBlockRegistry.NVLCDirt, 9);
        // Two inputs, field_150346_d and grass, both lead to NVLCDirt, so the output alone does
        // not identify a single input.
        CompressStacks.addStacks(Blocks.field_150349_c, NVLBlockRegistry.NVLCDirt, 9);// grass
        CompressStacks.addStacks(NVLBlockRegistry.NVLCDirt, NVLBlockRegistry.NVLSDirt, 9);
        CompressStacks.addStacks(Blocks.field_150359_w, NVLBlockRegistry.NVLSuperiorGlass, 9);
        // The third ItemStack constructor argument is metadata, and it picks the variant of
        // field_150344_f: 4 feeds NVLCAcacia, 5 NVLCBigOak, 2 NVLCBirch, 3 NVLCJungle, 0 NVLCOak
        // and 1 NVLCSpruce. Without these values the six entries would share one input.
        CompressStacks.addStacks(new ItemStack(Blocks.field_150344_f, 1, 4),
                new ItemStack(NVLBlockRegistry.NVLCAcacia),
                9);
        CompressStacks.addStacks(new ItemStack(Blocks.field_150344_f, 1, 5),
                new ItemStack(NVLBlockRegistry.NVLCBigOak, 1),
                9);
        CompressStacks.addStacks(new ItemStack(Blocks.field_150344_f, 1, 2),
                new ItemStack(NVLBlockRegistry.NVLCBirch, 1),
                9);
        CompressStacks.addStacks(new ItemStack(Blocks.field_150344_f, 1, 3),
                new ItemStack(NVLBlockRegistry.NVLCJungle, 1),
                9);
        CompressStacks.addStacks(new ItemStack(Blocks.field_150344_f, 1, 0),
                new ItemStack(NVLBlockRegistry.NVLCOak, 1),
                9);
        CompressStacks.addStacks(new ItemStack(Blocks.field_150344_f, 1, 1),
                new ItemStack(NVLBlockRegistry.NVLCSpruce, 1),
                9);
        CompressStacks.addStacks(NVLBlockRegistry.NVLCAcacia,
                NVLBlockRegistry.NVLSAcacia,
                9);
        CompressStacks.addStacks(NVLBlockRegistry.NVLCBigOak,
                NVLBlockRegistry.NVLSBigOak,
                9);
        CompressStacks.addStacks(NVLBlockRegistry.NVLCBirch,
                NVLBlockRegistry.NVLSBirch,
                9);
        CompressStacks.addStacks(NVLBlockRegistry.NVLCJungle,
                NVLBlockRegistry.NVLSJungle,
                9);
        CompressStacks.addStacks(NVLBlockRegistry.NVLCOak,
                NVLBlockRegistry.NVLSOak,
                9);
        CompressStacks.addStacks(NVLBlockRegistry.NVLCSpruce,
                NVLBlockRegistry.NVLSSpruce,
                9);
        // These six rules use a count of 2 and draw on two source blocks. field_150363_s with
        // metadata 0 and 1 feeds NVLCAcacia and NVLCBigOak; field_150364_r with metadata 2, 3, 0
        // and 1 feeds the other four. Metadata 0 and 1 lead to different outputs on the two
        // blocks, so the block and the metadata must be changed together.
        CompressStacks.addStacks(new ItemStack(Blocks.field_150363_s, 1, 0),
                NVLBlockRegistry.NVLCAcacia,
                2);
        CompressStacks.addStacks(new ItemStack(Blocks.field_150363_s, 1, 1),
                NVLBlockRegistry.NVLCBigOak,
                2);
        CompressStacks.addStacks(new ItemStack(Blocks.field_150364_r, 1, 2),
                NVLBlockRegistry.NVLCBirch,
                2);
        CompressStacks.addStacks(new ItemStack(Blocks.field_150364_r, 1, 3),
                NVLBlockRegistry.NVLCJungle,
                2);
        CompressStacks.addStacks(new ItemStack(Blocks.field_150364_r, 1, 0),
                NVLBlockRegistry.NVLCOak,
                2);
        CompressStacks.addStacks(new ItemStack(Blocks.field_150364_r, 1, 1),
                NVLBlockRegistry.NVLCSpruce,
                2);
        // Most item-to-block rules use 9. The rules for field_151118_aC, field_151114_aO,
        // field_150354_m, field_151128_bU and field_151130_bT use 4.
        CompressStacks.addStacks(new ItemStack(Items.field_151042_j),
                new ItemStack(Blocks.field_150339_S),
                9);
        CompressStacks.addStacks(new ItemStack(Items.field_151043_k),
                new ItemStack(Blocks.field_150340_R),
                9);
        CompressStacks.addStacks(new ItemStack(Items.field_151045_i),
                new ItemStack(Blocks.field_150484_ah),
                9);
        CompressStacks.addStacks(new ItemStack(Items.field_151137_ax),
                new ItemStack(Blocks.field_150451_bX),
                9);
        // The metadata 4 ties this input to one variant of field_151100_aR rather than to the bare
        // item.
        CompressStacks.addStacks(new ItemStack(Items.field_151100_aR, 1, 4),
                new ItemStack(Blocks.field_150368_y),
                9);
        CompressStacks.addStacks(new ItemStack(Items.field_151118_aC),
                new ItemStack(Blocks.field_150336_V),
                4);
        CompressStacks.addStacks(new ItemStack(Items.field_151114_aO),
                new ItemStack(Blocks.field_150426_aN),
                4);
        CompressStacks.addStacks(Blocks.field_150354_m, Blocks.field_150322_A, 4);
        CompressStacks.addStacks(new ItemStack(Items.field_151128_bU), new ItemStack(Blocks.field_150371_ca), 4);
        CompressStacks.addStacks(new ItemStack(Items.field_151130_bT), new ItemStack(Blocks.field_150385_bj), 4);
        CompressStacks.addStacks(new ItemStack(Items.field_151044_h), new ItemStack(Blocks.field_150402_ci), 9);
        CompressStacks.addStacks(new ItemStack(Items.field_151166_bC), new ItemStack(Blocks.field_150475_bE), 9);

        // The IC2Items.getItem lookups by name run only inside this check, so without IC2 present
        // none of the five ingot-to-block rules are added.
        if(NVLCommonFunctions.isIC2Present()) {
            CompressStacks.addStacks(IC2Items.getItem("advIronIngot"),
                    IC2Items.getItem("advironblock"),
                    9);
            CompressStacks.addStacks(IC2Items.getItem("copperIngot"),
                    IC2Items.getItem("copperBlock"),
                    9);
            CompressStacks.addStacks(IC2Items.getItem("bronzeIngot"),
                    IC2Items.getItem("bronzeBlock"),
                    9);
            CompressStacks.addStacks(IC2Items.getItem("tinIngot"),
                    IC2Items.getItem("tinBlock"),
                    9);
            CompressStacks.addStacks(IC2Items.getItem("leadIngot"),
                    IC2Items.getItem("leadBlock"),
                    9);
        }
    }

}
