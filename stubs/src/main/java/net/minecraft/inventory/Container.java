// Stand-in for Minecraft 1.7.10 (no registry serves it): only what the program and the start call.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

public abstract class Container {
    public List field_75151_b = new ArrayList();

    /**
     * Unlike Minecraft, which also gives the slot its slotNumber when adding it, this stub only
     * appends the slot.
     */
    protected Slot func_75146_a(Slot slot) {
        field_75151_b.add(slot);
        return slot;
    }

    public Slot func_75139_a(int index) {
        return (Slot) field_75151_b.get(index);
    }

    public abstract boolean func_75145_c(EntityPlayer player);

    public ItemStack func_82846_b(EntityPlayer player, int index) {
        return null;
    }

    private static boolean same(ItemStack a, ItemStack b) {
        return a.func_77973_b() == b.func_77973_b() && a.func_77960_j() == b.func_77960_j();
    }

    /**
     * A click on a slot. Mode 1 is a shift-click; mode 0 picks up (button 0: all, 1: half), puts
     * down (button 0: all, 1: one), merges or swaps with the stack the mouse holds.
     */
    public ItemStack func_75144_a(int index, int button, int mode, EntityPlayer player) {
        // Unlike Minecraft, where index -999 drops the stack the mouse holds, any index outside
        // the list does nothing here.
        if (index < 0 || index >= field_75151_b.size()) {
            return null;
        }
        if (mode == 1) {
            return func_82846_b(player, index);
        }
        // Minecraft also handles modes 2 to 6, such as hotbar-key swaps, drops and drags; this
        // stub ignores them and returns null.
        if (mode != 0) {
            return null;
        }
        InventoryPlayer inv = player.field_71071_by;
        Slot slot = func_75139_a(index);
        ItemStack inSlot = slot.func_75211_c();
        ItemStack held = inv.func_70445_o();
        ItemStack result = inSlot == null ? null : inSlot.func_77946_l();
        if (inSlot == null) {
            if (held != null && slot.func_75214_a(held)) {
                slot.func_75215_d(held.func_77979_a(button == 0 ? held.field_77994_a : 1));
            }
        } else if (held == null) {
            inv.func_70437_b(slot.func_75209_a(button == 0 ? inSlot.field_77994_a : (inSlot.field_77994_a + 1) / 2));
        } else if (slot.func_75214_a(held)) {
            if (same(held, inSlot)) {
                int n = Math.min(button == 0 ? held.field_77994_a : 1, inSlot.func_77976_d() - inSlot.field_77994_a);
                held.field_77994_a -= n;
                inSlot.field_77994_a += n;
                slot.func_75215_d(inSlot);
            } else {
                slot.func_75215_d(held);
                inv.func_70437_b(inSlot);
            }
        }
        if (inv.func_70445_o() != null && inv.func_70445_o().field_77994_a <= 0) {
            inv.func_70437_b(null);
        }
        return result;
    }

    /** Moves the stack into slots start..end-1: first onto equal stacks, then into an empty slot. */
    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && stack.field_77994_a > 0; pass++) {
            for (int n = 0; n < end - start && stack.field_77994_a > 0; n++) {
                Slot slot = func_75139_a(reverse ? end - 1 - n : start + n);
                ItemStack there = slot.func_75211_c();
                if (pass == 0 && there != null && same(there, stack) && there.field_77994_a < stack.func_77976_d()) {
                    int add = Math.min(stack.field_77994_a, stack.func_77976_d() - there.field_77994_a);
                    there.field_77994_a += add;
                    stack.field_77994_a -= add;
                    slot.func_75218_e();
                    moved = true;
                } else if (pass == 1 && there == null) {
                    slot.func_75215_d(stack.func_77946_l());
                    stack.field_77994_a = 0;
                    moved = true;
                }
            }
        }
        return moved;
    }
}
