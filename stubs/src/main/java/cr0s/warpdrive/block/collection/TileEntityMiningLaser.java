// Stand-in for WarpDrive's mining laser: keeps the NBT keys the program reads and writes; mining is not rebuilt.
package cr0s.warpdrive.block.collection;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

public class TileEntityMiningLaser extends TileEntity {

    /** NBT "currentState" (int): 0 idle, 1 warming up, 2 scanning, 3 mining. */
    public int currentState = 0;
    /** NBT "currentLayer" (int): the Y level being worked. */
    public int currentLayer = 0;
    /** NBT "layerOffset" (int): how far below the laser the work starts. */
    public int layerOffset = 1;
    /** NBT "mineAllBlocks" (boolean). */
    public boolean mineAllBlocks = false;
    /** NBT "enableSilktouch" (boolean). */
    public boolean enableSilktouch = false;

    public TileEntityMiningLaser() {
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        currentState = tag.func_74762_e("currentState");
        currentLayer = tag.func_74762_e("currentLayer");
        layerOffset = tag.func_74762_e("layerOffset");
        mineAllBlocks = tag.func_74767_n("mineAllBlocks");
        enableSilktouch = tag.func_74767_n("enableSilktouch");
    }

    @Override
    public void func_145841_b(NBTTagCompound tag) {
        super.func_145841_b(tag);
        tag.func_74768_a("currentState", currentState);
        tag.func_74768_a("currentLayer", currentLayer);
        tag.func_74768_a("layerOffset", layerOffset);
        tag.func_74757_a("mineAllBlocks", mineAllBlocks);
        tag.func_74757_a("enableSilktouch", enableSilktouch);
    }
}
