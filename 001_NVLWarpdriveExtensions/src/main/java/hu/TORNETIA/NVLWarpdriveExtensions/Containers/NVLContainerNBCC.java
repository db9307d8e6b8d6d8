/*
 * Builds a control screen for an NVLEntityNanoBCC entirely from NVLReadOnlySlot slots and turns
 * clicks on them into settings changes. Slots are added in entity order, so container and entity
 * indices match throughout. Indices 0-1 hold two chosen colours, 2-17 a 16-entry palette, 18-26
 * and 27-35 two nine-step selectors, 36-40 and 41-45 two five-step bars, and 46-48 single
 * switches. From 49 on come nine pages of 81. func_75144_a dispatches on the clicked index, writes
 * to the entity, then always calls the superclass. func_82846_b returns null.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Containers;

import hu.TORNETIA.NVLWarpdriveExtensions.Blocks.NVLBlockNanoBCC;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityNanoBCC;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;

public class NVLContainerNBCC extends Container{
    private NVLCommonFunctions logger = null;

    private static int SHIFTY = 20;
    private NVLEntityNanoBCC entity;

    private void logLine(String msg){
        this.logger.logLine(this.getClass().getSimpleName(),msg);
    }

    public NVLContainerNBCC(InventoryPlayer inventoryPlayer, NVLEntityNanoBCC te, NVLCommonFunctions log) {
        this.logger=log;
        this.entity = te;
        this.func_75146_a(new NVLReadOnlySlot(this.entity,0,178,SHIFTY));
        this.func_75146_a(new NVLReadOnlySlot(this.entity,1,178,SHIFTY+16));
        // Two columns of eight, at x 204 and x 220, hold palette slots 2-17. These match
        // NBCCColors[slot-2] in func_75144_a, so the palette needs at least 16 entries.
        for (int i=0;i<8;i++){
            this.func_75146_a(new NVLReadOnlySlot(this.entity,2+i,204,SHIFTY+i*16));
        }
        for (int i=0;i<8;i++){
            this.func_75146_a(new NVLReadOnlySlot(this.entity,2+i+8,220,SHIFTY+i*16));
        }
        // Selector rows run along x 92 to 220 at y 206 (slots 18-26) and y 225 (slots 27-35).
        for (int i=0;i<9;i++){
            this.func_75146_a(new NVLReadOnlySlot(this.entity,18+i,92+i*16,SHIFTY+186));
        }
        for (int i=0;i<9;i++){
            this.func_75146_a(new NVLReadOnlySlot(this.entity,27+i,92+i*16,SHIFTY+186+19));
        }
        for (int i=0;i<5;i++){
            this.func_75146_a(new NVLReadOnlySlot(this.entity,36+i,164,SHIFTY+44+20+i*16));
        }
        for (int i=0;i<5;i++){
            this.func_75146_a(new NVLReadOnlySlot(this.entity,41+i,84+i*16,SHIFTY+144));
        }
        this.func_75146_a(new NVLReadOnlySlot(this.entity,46,204,SHIFTY+144));
        this.func_75146_a(new NVLReadOnlySlot(this.entity,47,220,SHIFTY+144));
        this.func_75146_a(new NVLReadOnlySlot(this.entity,48,52,SHIFTY+144));
        //super nano chest display:
        for (int p=0;p<9;p++) {
            for (int y = 0; y < 9; ++y) {
                for (int x = 0; x < 9; ++x) {
                    // Page p covers entity slots 49+81p to 129+81p, ending at 777. Page 0 is drawn
                    // at x 20 to 148. Pages 1-8 are offset by 10000 plus 81p, for example x 10101
                    // for p=1, which puts them far to the right of the screen.
                    this.func_75146_a(new NVLReadOnlySlot(this.entity, 49 + p*81 + x + y * 9, (p==0 ? 0 : 10000)+81*p + 20 + x * 16, SHIFTY + y * 16));
                }
            }
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return this.entity.func_70300_a(player);
    }
    @Override
    public ItemStack func_82846_b(EntityPlayer player, int slot) {
        return null;
    }

    @Override
    public ItemStack func_75144_a(int slot, int button, int mode, EntityPlayer player) {
        if (slot>=2 && slot<=17){
            if (button==0){
                // Button 0 writes the palette colour into slot 0 and any other button into slot 1.
                // For example, clicking slot 9 uses NBCCColors[7].
                this.func_75141_a(0,NVLBlockNanoBCC.NBCCColors[slot-2]);
            } else {
                this.func_75141_a(1,NVLBlockNanoBCC.NBCCColors[slot-2]);
            }
        }
        if (slot>=49){
            // A page slot receives whatever entity slot 0 or 1 holds, chosen by button the same
            // way as above. A null there clears the page slot.
            int cslot=button==0?0:1;
            this.func_75141_a(slot,this.entity.func_70301_a(cslot));
        }
        // Speed
        if (slot>=27 && slot<=35){
            // setValue gets the group start, the group size 9 and the clicked index.
            this.entity.setValue(27,9,slot);
        }
        // Phases
        if (slot>=18 && slot<=26){
            this.entity.setValue(18,9,slot);
        }
        // Set flags 36..40 up to the clicked one
        if (slot>=36 && slot<=40){
            for (int i=0;i<5;i++){
                // Clicking 38 gives 38-36 = 2, so flags 36-38 become true and 39-40 false. The
                // result is a bar filled up to the clicked slot.
                this.entity.setBoolean(36+i, (slot-36)>=i);
            }
        }
        // Set flags 41..45 up to the clicked one
        if (slot>=41 && slot<=45){
            for (int i=0;i<5;i++){
                this.entity.setBoolean(41+i, (slot-41)>=i);
            }
        }
        if (slot == 47){
            // Button 0 sets the flag; any other button clears it. The same holds for slot 46 and
            // for setLinked on slot 48.
            this.entity.setBoolean(47,button==0);
        }
        if (slot == 46){
            this.entity.setBoolean(46,button==0);
        }
        if (slot == 48){
            this.entity.setLinked(button==0);
        }
        // This runs after every branch, including clicks that fall outside all the ranges above.
        return super.func_75144_a(slot, button, mode, player);
    }
}
