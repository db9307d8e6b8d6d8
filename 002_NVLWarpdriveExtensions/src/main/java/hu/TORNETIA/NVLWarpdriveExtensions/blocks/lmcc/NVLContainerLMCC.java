/*
 * A click-driven control panel laid over an NVLEntityLMCC. Every slot is read-only and shows the
 * tile entity's indicator stacks. Clicks are not used to move items; instead the slot number is
 * turned into a miner row and a field column, and the matching toggle on the entity is called.
 * Opening the container on the server also starts a new miner scan around the block.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.blocks.lmcc;

import cpw.mods.fml.common.FMLCommonHandler;

import hu.TORNETIA.NVLWarpdriveExtensions.components.containerslots.NVLReadOnlySlot;
import hu.TORNETIA.NVLWarpdriveExtensions.templates.NVLContainer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

public class NVLContainerLMCC extends NVLContainer {

    protected NVLEntityLMCC E;

    /**
     * Pixel origin of the slot grid: the control buttons sit on this row, and the miner rows start
     * one 19-pixel step below it.
     */
    private static int SHIFTY = 33;
    private static int SHIFTX = 152;

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return E.func_70300_a(player);
    }

    public NVLContainerLMCC(InventoryPlayer inventoryPlayer, NVLEntityLMCC te) {
        super(te);
        E = te;

        int i, j;

        // Adds 40 slots, 8 miner rows (j) by 5 field columns (i), so slot number i + 5*j equals
        // the entity's inventory index; for example row 2, column 3 is slot 13 at x 209, y 90.
        for (j = 0; j < 8; j++)
            for (i = 0; i < 5; i++)
                func_75146_a(new NVLReadOnlySlot(E, (i + (j * 5)), SHIFTX + (i * 19), SHIFTY + 19 + j * 19));

        // Added after the grid so their slot numbers are 40 and 41, the same as the allStart and
        // allStop inventory indices that the click handler compares against.
        func_75146_a(new NVLReadOnlySlot(E, NVLEntityLMCC.allStart, SHIFTX + 57, SHIFTY));
        func_75146_a(new NVLReadOnlySlot(E, NVLEntityLMCC.allStop, SHIFTX + 76, SHIFTY));

        // Only the server scans; a client-side container built by the GUI leaves the entity's
        // miner list untouched.
        if (FMLCommonHandler.instance().getEffectiveSide().isServer())
            E.scanForMiners(20, 10, 20);
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int slot) {
        // Returns null for any slot, so no stack is ever moved by this path.
        return null;
    }

    @Override
    public ItemStack func_75144_a(int slot, int button, int modifier, EntityPlayer player) {
        // Slot numbers split into miner and field; for example slot 13 gives miner 2 and column 3
        // (offset), which calls toggleOffset(2, button). Column 0 (status) matches no case, so
        // clicking it does nothing.
        int index = slot / NVLEntityLMCC.numOfFields;
        int column = slot % NVLEntityLMCC.numOfFields;

        if ((slot != NVLEntityLMCC.allStart) && (slot != NVLEntityLMCC.allStop)) {
            switch (column) {
                case NVLEntityLMCC.offsOres:
                    E.toggleOres(index);
                    break;
                case NVLEntityLMCC.offsSilk:
                    E.toggleSilkTouch(index);
                    break;
                case NVLEntityLMCC.offsOffset:
                    E.toggleOffset(index, button);
                    break;
                case NVLEntityLMCC.offsSwitch:
                    E.toggleState(index);
                    break;
            }
        } else if (slot == NVLEntityLMCC.allStart)
            E.startAll();
        else E.stopAll();
        return null;
    }

}
