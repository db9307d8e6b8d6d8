// Stand-in for WarpDrive's laser tree farm: keeps the NBT keys the program reads and writes; farming is not rebuilt.
package cr0s.warpdrive.block.collection;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

public class TileEntityLaserTreeFarm extends TileEntity {

    /** NBT "currentState" (int): 0 idle, 1 warming up, higher values working. */
    public int currentState = 0;
    /** NBT "radiusX", "radiusZ" (int): the farmed area's half sizes. */
    public int radiusX = 8;
    public int radiusZ = 8;
    /** NBT "enableSilktouch", "breakLeaves", "tapTrees" (boolean). */
    public boolean enableSilktouch = false;
    public boolean breakLeaves = false;
    public boolean tapTrees = false;

    public TileEntityLaserTreeFarm() {
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        currentState = tag.func_74762_e("currentState");
        radiusX = tag.func_74762_e("radiusX");
        radiusZ = tag.func_74762_e("radiusZ");
        enableSilktouch = tag.func_74767_n("enableSilktouch");
        breakLeaves = tag.func_74767_n("breakLeaves");
        tapTrees = tag.func_74767_n("tapTrees");
    }

    @Override
    public void func_145841_b(NBTTagCompound tag) {
        super.func_145841_b(tag);
        tag.func_74768_a("currentState", currentState);
        tag.func_74768_a("radiusX", radiusX);
        tag.func_74768_a("radiusZ", radiusZ);
        tag.func_74757_a("enableSilktouch", enableSilktouch);
        tag.func_74757_a("breakLeaves", breakLeaves);
        tag.func_74757_a("tapTrees", tapTrees);
    }
}
