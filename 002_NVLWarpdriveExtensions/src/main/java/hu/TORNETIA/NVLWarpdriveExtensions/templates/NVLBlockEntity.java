/*
 * Base for blocks that carry a tile entity. hasTileEntity reports true for every metadata,
 * createTileEntity delegates to func_149915_a, and that method returns null here, so subclasses
 * override it to supply their instance. On block removal, an NVLTileEntityInventory at the
 * position drops its items before the parent handler runs.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.templates;

import hu.TORNETIA.NVLWarpdriveExtensions.components.dataclasses.BlockPos;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public abstract class NVLBlockEntity extends NVLBlock implements ITileEntityProvider{
    public NVLBlockEntity(Material mat) {
        super(mat);
    }

    public boolean hasTileEntity(int metadata)
    {
        return true;
    }

    /**
     * Returns whatever func_149915_a gives, null unless a subclass overrides it.
     */
    public TileEntity createTileEntity(World world, int meta){
        return func_149915_a(world,meta);
    }

    /*
  * implement function have to overrided to return with tileentity instance
  */
    public TileEntity func_149915_a(World world, int meta){
        return null;
    }

    @Override
    public void func_149749_a(World world, int x, int y, int z, Block block, int meta) {
        BlockPos pos=new BlockPos(x,y,z);
        TileEntity tileEntity = world.func_147438_o(pos.getX(), pos.getY(), pos.getZ());
        // Any other kind of tile entity, or none, skips the drop.
        if (tileEntity instanceof NVLTileEntityInventory) {
            ((NVLTileEntityInventory) tileEntity).dropItems(pos);
        }

        super.func_149749_a(world, x, y, z, block, meta);
    }

}
