/*
 * A block with hardness 10 and separate top, bottom and side icons that creates an
 * NVLEntityLTFBuffer as its tile entity. When activated over such a tile, it opens GUI id 1 of the
 * mod instance at its own coordinates.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.blocks.ltfb;

import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;
import hu.TORNETIA.NVLWarpdriveExtensions.templates.NVLBlockContainer;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class NVLBlockLTFBuffer extends NVLBlockContainer {

    public NVLBlockLTFBuffer(){
        super(Material.field_151573_f);
        func_149711_c(10.0F);
        setName("NVLLTFBuffer");
        setIconName(0, "ltfb/ltfbuffer_top");
        setIconName(1, "ltfb/ltfbuffer_bottom");
        setIconName(2, "ltfb/ltfbuffer_side");
        field_149762_H = Block.field_149777_j;
    }

    @Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ){
        Boolean result = false;


        TileEntity tileEntity = world.func_147438_o(x, y, z);
        // If there is no tile here, or a tile of another type, nothing opens and false is
        // returned.
        if (tileEntity != null && tileEntity instanceof NVLEntityLTFBuffer)
        {
            player.openGui(NVLWarpdriveExtensions.instance, 1, world, x, y, z);
            result = true;
        }


        return result;
    }

    @Override
    public TileEntity createTileEntity(World world, int meta){
        // Metadata is ignored, so every meta value gets a fresh buffer tile.
        return new NVLEntityLTFBuffer();
    }

}
