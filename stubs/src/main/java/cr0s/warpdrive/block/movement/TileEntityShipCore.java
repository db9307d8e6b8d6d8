// Stand-in for WarpDrive's ship core: keeps the NBT keys the program reads and the fields it uses; ship scanning and movement are not rebuilt.
package cr0s.warpdrive.block.movement;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

public class TileEntityShipCore extends TileEntity {

    /** NBT "shipName" (string). */
    public String shipName = "";
    /** NBT "isolationRate" (double). */
    public double isolationRate = 0.0D;
    /** NBT "cooldownTime" (int, ticks). */
    public int cooldownTime = 0;
    /** NBT "warmupTime" (int, ticks). */
    public int warmupTime = 0;
    /** NBT "energy" (long). */
    public long energy = 0L;

    /** Not saved: the ship's mass in blocks, as last set; nothing here scans the ship. */
    public int shipMass = 0;

    public TileEntityShipCore() {
    }

    /**
     * Checks the ship's known mass. There is no ship scan here, so shipMass is not changed: returns
     * true when it is above 0, otherwise appends the reason and returns false.
     */
    public boolean validateShipSpatialParameters(StringBuilder reason) {
        if (shipMass > 0) {
            return true;
        }
        reason.append("Ship has no mass");
        return false;
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        shipName = tag.func_74779_i("shipName");
        isolationRate = tag.func_74769_h("isolationRate");
        cooldownTime = tag.func_74762_e("cooldownTime");
        warmupTime = tag.func_74762_e("warmupTime");
        energy = tag.func_74763_f("energy");
    }

    @Override
    public void func_145841_b(NBTTagCompound tag) {
        super.func_145841_b(tag);
        tag.func_74778_a("shipName", shipName);
        tag.func_74780_a("isolationRate", isolationRate);
        tag.func_74768_a("cooldownTime", cooldownTime);
        tag.func_74768_a("warmupTime", warmupTime);
        tag.func_74772_a("energy", energy);
    }
}
