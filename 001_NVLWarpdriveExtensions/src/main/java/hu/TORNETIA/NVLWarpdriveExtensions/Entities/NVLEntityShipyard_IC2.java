/*
 * An energy-consuming shipyard variant that plugs into the IC2 energy net as a sink and stores up
 * to 1,000,000 units, saved under the key "eu". The server registers the tile on first
 * configuration and unregisters it on chunk unload or invalidation; unregistering also switches it
 * off. It accepts energy only while active, turns the stored amount into block metadata, and
 * charges 1000 per tool use.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Entities;

import cpw.mods.fml.common.FMLCommonHandler;

import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergySink;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.ForgeDirection;

// ------------------------------------------------------- Main Class
public class NVLEntityShipyard_IC2 extends NVLEntityShipyard implements IEnergySink {

    public static final int MAXENERGY = 1000000;
    public static final int ENERGYPERUSE = 1000;
    /**
     * Prevents posting the load event twice for the same tile.
     */
    private Boolean addedToEnergyNet = false;
    private int CurrentEnergy = 0;

    @Override
    protected void doFirstConfig() {
        SelfCoords.getCoordsFromTileEntity(this);
        if (FMLCommonHandler.instance().getEffectiveSide().isServer()) addToEnergyNet();
        if (FMLCommonHandler.instance().getEffectiveSide().isClient()) sendUpdateRequestToServer();
    }

// Energy
    @Override
    public int getClientEnergy() {
        return CurrentEnergy;
    }

    @Override
    public Boolean useTool() {
        Boolean r = false;
        // Succeeds only when more than 1000 is stored. With 1500 stored, the call leaves 500 and
        // returns true. With exactly 1000, it returns false and takes nothing.
        if (CurrentEnergy > ENERGYPERUSE) {
            CurrentEnergy = CurrentEnergy - ENERGYPERUSE;
            r = true;
        }
        return r;
    }

    @Override
    public void setClientData(boolean newActive, String newUserList, int newEnergyAmount) {
        if (FMLCommonHandler.instance().getEffectiveSide().isClient()) {
            Active = newActive;
            ClientUsers = newUserList;
            CurrentEnergy = newEnergyAmount;
            nextUpdate = 0;
        }
    }

    @Override
    protected void setMeta() {
        if (FMLCommonHandler.instance().getEffectiveSide().isServer()) {
            int m = 0;
            if (Active) {
                if (CurrentEnergy == 0) m = 1;
                // Integer division happens before ceil, so values round down: 250,000 gives 2 and
                // meta 3, and a full 1,000,000 gives meta 11, the same as the base class's active
                // value.
                m = 1+(int) Math.ceil(CurrentEnergy / 100000);
            }
            field_145850_b.func_72921_c(field_145851_c,field_145848_d,field_145849_e,m,2);
        }
    }

    @Override
    public void updateClients() {
        if (FMLCommonHandler.instance().getEffectiveSide().isServer()) {
            if (SelfCoords.isValid()) {
            } else logLine("updateClients: self coordinates are invalid!");
        }
    }
    @Override
    public void updateClient(EntityPlayerMP p) {
        if (FMLCommonHandler.instance().getEffectiveSide().isServer()) {
            if (SelfCoords.isValid()) {
            } else logLine("updateClient: self coordinates are invalid!");
        }
    }

// IO
    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        Owner = tag.func_74779_i("owner");
        EngineerList = tag.func_74779_i("eng");
        CurrentEnergy = tag.func_74762_e("eu");
        Active = tag.func_74767_n("act");
    }

    @Override
    public void func_145841_b(NBTTagCompound tag) {
        super.func_145841_b(tag);
        tag.func_74778_a("owner", Owner);
        tag.func_74778_a("eng", EngineerList);
        tag.func_74768_a("eu",CurrentEnergy);
        tag.func_74757_a("act", Active);
    }

    // AddToEnergyNet
    private void addToEnergyNet() {
        // The event is posted only on the server, only once, and only while field_145846_f is
        // false.
        if (FMLCommonHandler.instance().getEffectiveSide().isServer() && !addedToEnergyNet && !field_145846_f) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent(this));
            addedToEnergyNet = true;
        }
    }

    private void removeFromEnergyNet(String reason) {
        if (FMLCommonHandler.instance().getEffectiveSide().isServer()) {
            // Unregistering also clears Active and rewrites metadata, so unloading the chunk or
            // invalidating the tile leaves the shipyard off.
            MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(this));
            addedToEnergyNet = false;
            Active = false;
            setMeta();
        }
    }

    @Override
    public void onChunkUnload() {
        removeFromEnergyNet("onChunkUnload");
        // Leaves the energy net before the superclass unload runs.
        super.onChunkUnload();
    }

    // RemoveFromEnergyNet
    @Override
    public void func_145843_s() {
        removeFromEnergyNet("invalidate");
        super.func_145843_s();
    }

    // IEnergySink
    @Override
    public boolean acceptsEnergyFrom(TileEntity emitter, ForgeDirection direction) {
        return true;
    }
    @Override
    public double getDemandedEnergy() {
        // Asks only for the missing amount. With 400,000 stored, it demands 600,000. An inactive
        // shipyard demands 0.
        return (Active)?(MAXENERGY-CurrentEnergy):0;
    }
    @Override
    public int getSinkTier() {
        return 2;
    }
    @Override
    public double injectEnergy(ForgeDirection directionFrom, double amount, double voltage) {
        // An inactive shipyard returns the whole amount as unused.
        int r = (int) amount;
        if (Active) {
            r = 0;
            int metaVal = CurrentEnergy / 100000;
            CurrentEnergy = (int) (CurrentEnergy+amount);
            if (CurrentEnergy > MAXENERGY) {
                // Overflow is handed back. Starting at 950,000 and injecting 100,000 gives
                // 1,050,000, so 50,000 is returned and storage is capped at 1,000,000.
                r = CurrentEnergy - MAXENERGY;
                CurrentEnergy = MAXENERGY;
            }
            int newMetaVal = CurrentEnergy / 100000;
            // Metadata is rewritten only when the stored energy crosses a 100,000 boundary, as
            // when going from bucket 9 to 10 in the example above.
            if (metaVal != newMetaVal) setMeta();
        }
        return r;
    }
}
