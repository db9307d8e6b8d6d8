/*
 * Defines one container block class that becomes one of four compressor machines, depending on the
 * version stored in ver at construction. Three things follow from ver and must stay in agreement:
 * the name, icons and description set in the constructor, the tile entity class created by
 * createTileEntity, and the tile entity type and GUI id checked in func_149727_a. dropItems reads
 * a slot count from the tile entity when it is an NVLEntityCompressor or NVLEntityWoodCompressor,
 * then spawns each non-empty stack as a moving item entity at the block's position.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Blocks;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLBlockContainer;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityBC;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityCobCompressor;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityCompressor;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityDirtCompressor;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityWoodCompressor;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.world.World;

public class NVLBlockCompressor extends NVLBlockContainer {
    /**
     * Selects the variant and is set once by the constructor: 0 cobblestone, 1 dirt, 2 wood, 3 the
     * NVLEntityBC machine. The initial -1 matches no branch anywhere in the class.
     */
    private int ver = -1;

    public NVLBlockCompressor(NVLCommonFunctions Common, int version) {
        super(Material.field_151575_d, Common);
        ver = version;
        // These settings apply to every variant before the per-version branches run. The wood
        // branch later reassigns field_149762_H, so this common assignment has to come first or it
        // would overwrite that override.
        this.func_149711_c(10.0F);
        this.func_149713_g(15);
        this.field_149762_H = Block.field_149777_j;
        //Cobcompressor
        if(this.ver == 0) {
            this.func_149663_c("NVLCobCompressor");
            // Icon index 0 takes the bottom texture, 1 the top and 2 the side. Every variant uses
            // this layout, as does NVLBlockEncTransferTable.
            this.setIconName(0, "compressor/cc_bottom");
            this.setIconName(1, "compressor/cc_top");
            this.setIconName(2, "compressor/cc_side");
            // The description embeds EnumChatFormatting codes inline, so each coloured word is
            // followed by a code, usually WHITE, that restores the normal text colour.
            setDescription("This machine can automate " +
                    EnumChatFormatting.GRAY + "cobblestone" + EnumChatFormatting.WHITE +
                    " compressing.\nIt can be put into a processing line as " +
                    EnumChatFormatting.GREEN +"LaserMincer (WarpDrive)" + EnumChatFormatting.YELLOW + " -> "+
                    EnumChatFormatting.AQUA + "Electric Sorting Machine (IC2)" + EnumChatFormatting.YELLOW + " -> " + EnumChatFormatting.WHITE +
                    " this block then it will automatically compress the incoming cobblestone blocks. " +
                    "If it finds a " + EnumChatFormatting.LIGHT_PURPLE + "Nano Container" + EnumChatFormatting.WHITE +
                    " next to it then it will output the " +  EnumChatFormatting.UNDERLINE + "Super Compressed" + EnumChatFormatting.RESET +
                    " block into it.");
        }
        if(this.ver == 1) {
            this.func_149663_c("NVLDirtCompressor");
            this.setIconName(0, "compressor/dc_bottom");
            this.setIconName(1, "compressor/dc_top");
            this.setIconName(2, "compressor/dc_side");
            setDescription("This machine can automate " +
                    EnumChatFormatting.GRAY + "dirt" + EnumChatFormatting.WHITE +
                    " compressing.\nIt can be put into a processing line as " +
                    EnumChatFormatting.GREEN +"LaserMincer (WarpDrive)" + EnumChatFormatting.YELLOW + " -> "+
                    EnumChatFormatting.AQUA + "Electric Sorting Machine (IC2)" + EnumChatFormatting.YELLOW + " -> " + EnumChatFormatting.WHITE +
                    " this block then it will automatically compress the incoming dirt blocks. " +
                    "If it finds a " + EnumChatFormatting.LIGHT_PURPLE + "Nano Container" + EnumChatFormatting.WHITE +
                    " next to it then it will output the " +  EnumChatFormatting.UNDERLINE + "Super Compressed" + EnumChatFormatting.RESET +
                    " block into it.");
        }
        if(this.ver==2) {
            this.func_149663_c("NVLWoodCompressor");
            this.setIconName(0, "compressor/wc_bottom");
            this.setIconName(1, "compressor/wc_top");
            this.setIconName(2, "compressor/wc_side");
            this.field_149762_H = Block.field_149766_f;
            setDescription("This machine can automate " +
                    EnumChatFormatting.GOLD + "wood" + EnumChatFormatting.WHITE +
                    " compressing.\nIt can be put into a processing line as " +
                    EnumChatFormatting.GREEN +"LaserMincer (WarpDrive)" + EnumChatFormatting.YELLOW + " -> "+
                    EnumChatFormatting.AQUA + "Electric Sorting Machine (IC2)" + EnumChatFormatting.YELLOW + " -> " + EnumChatFormatting.WHITE +
                    " this block then it will automatically compress the incoming wood blocks. " +
                    "If it finds a " + EnumChatFormatting.LIGHT_PURPLE + "Nano Container" + EnumChatFormatting.WHITE +
                    " next to it then it will output the " +  EnumChatFormatting.UNDERLINE + "Super Compressed" + EnumChatFormatting.RESET +
                    " block into it.");
        }
        if(this.ver == 3) {
            this.func_149663_c("NVLBlockCompressor");
            this.setIconName(0, "compressor/bc_bottom");
            this.setIconName(1, "compressor/bc_top");
            this.setIconName(2, "compressor/bc_side");
            setDescription("This is the latest advancements of the compressor family. If compresses any compressable blocks from "+
                    EnumChatFormatting.LIGHT_PURPLE + "wood" + EnumChatFormatting.WHITE + " though " +
                    EnumChatFormatting.GRAY + "cobblestone" + EnumChatFormatting.WHITE + " or even the " +
                    EnumChatFormatting.GOLD + "ingots" + EnumChatFormatting.WHITE +
                    ". You can set it to automatycally ouptput the compressed materials when a container is next this block on the GUI."
            );
        }
    }

    /**
     * Opens a GUI only when the tile entity at the clicked position has the class that belongs to
     * this block's ver: 0 needs NVLEntityCobCompressor (id 4), 1 NVLEntityDirtCompressor (id 6), 2
     * NVLEntityWoodCompressor (id 7), 3 NVLEntityBC (id 12). Because ver holds one value, at most
     * one branch can fire. A missing tile entity, or one whose class does not match ver, returns
     * false.
     */
    @Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ)
    {
        Boolean result = false;
        TileEntity tileEntity = world.func_147438_o(x, y, z);

        if (tileEntity != null) {
            if (this.ver == 0 && tileEntity instanceof NVLEntityCobCompressor) {
                // Forge's openGui hands this id to the GUI handler registered for the mod
                // instance, so each id here must match the screen that handler builds for it.
                player.openGui(NVLWarpdriveExtensions.instance, 4, world, x, y, z);
                result = true;
            }
            if ( this.ver == 1 && tileEntity instanceof NVLEntityDirtCompressor ) {
                player.openGui(NVLWarpdriveExtensions.instance, 6, world, x, y, z);
                result = true;
            }
            if (this.ver == 2 && tileEntity instanceof NVLEntityWoodCompressor) {
                player.openGui(NVLWarpdriveExtensions.instance, 7, world, x, y, z);
                result = true;
            }
            if(this.ver == 3 && tileEntity instanceof NVLEntityBC) {
                player.openGui(NVLWarpdriveExtensions.instance, 12, world, x, y, z);
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean hasTileEntity(int meta)
    {
        // Every meta value reports a tile entity; the concrete class is chosen from ver, not from
        // meta.
        return true;
    }

    public TileEntity createTileEntity(World world, int meta)
    {
        // A ver outside 0 to 3 matches no line below, so null is returned.
        TileEntity result = null;
        if(this.ver == 0){ result = new NVLEntityCobCompressor(); }
        if(this.ver == 1){ result = new NVLEntityDirtCompressor(); }
        if(this.ver == 2){ result = new NVLEntityWoodCompressor(); }
        if(this.ver == 3){ result = new NVLEntityBC(); }
        return result;
    }

    /**
     * Returns at once unless the tile entity is an NVLEntityCompressor or NVLEntityWoodCompressor.
     * Otherwise it walks slot indices from 0 while below size, where size is
     * getInventorySizeForContainer() minus one. For example, a reported 10 gives size 9 and visits
     * slots 0 to 8.
     */
    @Override
    protected void dropItems(World world, int x, int y, int z)
    {
        Random rand = new Random();

        TileEntity tileEntity = world.func_147438_o(x, y, z);
        if (!(tileEntity instanceof NVLEntityCompressor) && !(tileEntity instanceof NVLEntityWoodCompressor)) {
            return;
        }
        int size = 0;
        if (tileEntity instanceof NVLEntityCompressor) {
            size = ((NVLEntityCompressor)tileEntity).getInventorySizeForContainer() - 1;
        }
        // If an object passes both instanceof tests, this later assignment decides size.
        if (tileEntity instanceof NVLEntityWoodCompressor) {
            size = ((NVLEntityWoodCompressor)tileEntity).getInventorySizeForContainer() - 1;
        }
        // This cast requires the tile entity to implement IInventory; otherwise Java throws
        // ClassCastException here.
        IInventory inventory = (IInventory)tileEntity;
        for (int i = 0; i < size; i++)
        {
            ItemStack item = inventory.func_70301_a(i);

            // Skips null slots and stacks whose field_77994_a is zero or less.
            if ((item != null) && (item.field_77994_a > 0))
            {
                // Each offset falls in [0.1, 0.9), so the entity spawns inside the block's unit
                // cube away from its faces; for example, a nextFloat of 0.5 gives 0.5.
                float rx = rand.nextFloat() * 0.8F + 0.1F;
                float ry = rand.nextFloat() * 0.8F + 0.1F;
                float rz = rand.nextFloat() * 0.8F + 0.1F;

                EntityItem entityItem = new EntityItem(world, x + rx, y + ry, z + rz, item.func_77946_l());

                if (item.func_77942_o())
                {
                    entityItem.func_92059_d().func_77982_d((NBTTagCompound)item.func_77978_p().func_74737_b());
                }

                float factor = 0.05F;
                // The first and third fields get a Gaussian draw times 0.05, usually within about
                // ±0.1; the middle one also adds 0.2. A draw of 0 on all three therefore gives 0,
                // 0.2 and 0.
                entityItem.field_70159_w = (rand.nextGaussian() * factor);
                entityItem.field_70181_x = (rand.nextGaussian() * factor + 0.20000000298023224D);
                entityItem.field_70179_y = (rand.nextGaussian() * factor);
                world.func_72838_d(entityItem);
                // Zeroing field_77994_a on the slot's own stack makes the > 0 test skip it on any
                // later pass, so the same items are not spawned twice.
                item.field_77994_a = 0;
            }
        }
    }
}
