/*
 * Makes the enchantment transfer table block and ties it to NVLEntityEncTransTable.
 * createTileEntity builds that tile entity for every meta value. func_149727_a opens GUI id 9 only
 * when the tile entity at the clicked position is of that class.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Blocks;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLBlockContainer;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityEncTransTable;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.world.World;

public class NVLBlockEncTransferTable extends NVLBlockContainer {
    public NVLBlockEncTransferTable(NVLCommonFunctions Common)
    {
        super (Material.field_151575_d, Common);
        this.func_149711_c(10.0F);
        this.func_149663_c("NVLEncTransferTable");
        // The same icon layout as NVLBlockCompressor: index 1 is the top, 0 the bottom and 2 the
        // side texture.
        this.setIconName(1, "enctranstable/ett_top");
        this.setIconName(0, "enctranstable/ett_bottom");
        this.setIconName(2, "enctranstable/ett_side");
        this.func_149713_g(15);
        this.field_149762_H =  Block.field_149766_f;
        setDescription("This table lets you to transfer enchantments between enchantable items and magic books. It is using "+ EnumChatFormatting.BLUE + "lapis lazuli" +
                EnumChatFormatting.WHITE + " for the operations.");
    }

    @Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ)
    {
        // Stays false when there is no tile entity at the position or it has another class;
        // becomes true only after GUI 9 is opened.
        Boolean result = false;
        TileEntity tileEntity = world.func_147438_o(x, y, z);

        if (tileEntity != null) {
            if (tileEntity instanceof NVLEntityEncTransTable)
            {
                player.openGui(NVLWarpdriveExtensions.instance, 9, world, x, y, z);
                result = true;
            }
        }

        return result;
    }

    @Override
    public boolean hasTileEntity(int meta)
    {
        return true;
    }

    public TileEntity createTileEntity(World world, int meta) {
        // Each call builds a new instance, so every placed table holds its own tile entity state.
        return new NVLEntityEncTransTable();
    }
}
