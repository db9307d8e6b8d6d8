/*
 * Sets up one storage block from the version number passed to its constructor, chosen among
 * sixteen variants: 0 and 1 are the cobblestone tiers, 2 and 3 the dirt tiers, 4 to 9 the first
 * wood tier and 10 to 15 the second. Every variant first gets the same description. The matching
 * if-blocks then apply func_149711_c, func_149752_b, func_149663_c and setIconName values. For the
 * wood versions, a range check supplies the shared settings and a per-version block adds only the
 * name and icon. A version outside 0 to 15 matches no branch and keeps only the description plus
 * whatever the NVLBlock constructor set.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Blocks;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLBlock;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class NVLBlockCompressedBlock extends NVLBlock {

    public NVLBlockCompressedBlock(NVLCommonFunctions Common, Material material, int version) {
        super(material, Common);
        setDescription("This is a storage saver block.\nYou can craft it easily.");
        //Cobblestone
        if (version == 0) {
            // Versions 0 and 1 differ only in the float values (10/50 against 40/100), the NVLC
            // versus NVLS name prefix and the compressed versus superdense icon folder. Dirt
            // repeats this pattern at 2 and 3.
            this.func_149711_c(10.0F);
            this.func_149752_b(50.0F);
            this.func_149663_c("NVLCCobblestone");
            this.setIconName(0, "compressed/c_cob");
        }
        if (version == 1) {
            this.func_149711_c(40.0F);
            this.func_149752_b(100.0F);
            this.func_149663_c("NVLSCobblestone");
            this.setIconName(0, "superdense/s_cob");
        }
        //Dirt
        if (version == 2) {
            this.func_149711_c(10.0F);
            this.func_149752_b(50.0F);
            this.func_149663_c("NVLCDirt");
            this.setIconName(0, "compressed/c_dirt");
        }
        if (version == 3) {
            this.func_149711_c(40.0F);
            this.func_149752_b(100.0F);
            this.func_149663_c("NVLSDirt");
            this.setIconName(0, "superdense/s_dirt");
        }
        //Woods
        if (version >= 4 && version <= 9) {
            // Shared by versions 4 to 9, because the per-version ifs below set only the name and
            // icon. Editing one of these lines changes all six first-tier wood blocks at once.
            this.func_149711_c(5.0F);
            this.func_149752_b(25.0F);
            this.setHarvestLevel("axe", 1);//0 is hand or wood 1 is stone... etc.
            // Block.field_149766_f is the same value that the wood compressor variant in
            // NVLBlockCompressor assigns to this field.
            this.field_149762_H = Block.field_149766_f;
        }
        if (version == 4) {
            this.func_149663_c("tile.NVLBlockCompressedAcacia");
            this.setIconName(0, "compressed/c_acacia");
        }
        if (version == 5) {
            this.func_149663_c("tile.NVLBlockCompressedBigOak");
            this.setIconName(0, "compressed/c_big_oak");
        }
        if (version == 6) {
            this.func_149663_c("tile.NVLBlockCompressedBirch");
            this.setIconName(0, "compressed/c_birch");
        }
        if (version == 7) {
            this.func_149663_c("tile.NVLBlockCompressedJungle");
            this.setIconName(0, "compressed/c_jungle");
        }
        if (version == 8) {
            this.func_149663_c("tile.NVLBlockCompressedOak");
            this.setIconName(0, "compressed/c_oak");
        }
        if (version == 9) {
            this.func_149663_c("tile.NVLBlockCompressedSpruce");
            this.setIconName(0, "compressed/c_spruce");
        }
        //Woods SuperDense
        if (version >= 10 && version <= 15) {
            // The second wood tier follows the same pattern as 4 to 9, but with doubled float
            // values (10/50 against 5/25) and axe harvest level 2 instead of 1.
            this.func_149711_c(10.0F);
            this.func_149752_b(50.0F);
            this.setHarvestLevel("axe", 2);
            this.field_149762_H = Block.field_149766_f;
        }
        if (version == 10) {
            this.func_149663_c("tile.NVLBlockSuperDenseAcacia");
            this.setIconName(0, "superdense/s_acacia");
        }
        if (version == 11) {
            this.func_149663_c("tile.NVLBlockSuperDenseBigOak");
            this.setIconName(0, "superdense/s_big_oak");
        }
        if (version == 12) {
            this.func_149663_c("tile.NVLBlockSuperDenseBirch");
            this.setIconName(0, "superdense/s_birch");
        }
        if (version == 13) {
            this.func_149663_c("tile.NVLBlockSuperDenseJungle");
            this.setIconName(0, "superdense/s_jungle");
        }
        if (version == 14) {
            this.func_149663_c("tile.NVLBlockSuperDenseOak");
            this.setIconName(0, "superdense/s_oak");
        }
        if (version == 15) {
            this.func_149663_c("tile.NVLBlockSuperDenseSpruce");
            this.setIconName(0, "superdense/s_spruce");
        }
    }
}
