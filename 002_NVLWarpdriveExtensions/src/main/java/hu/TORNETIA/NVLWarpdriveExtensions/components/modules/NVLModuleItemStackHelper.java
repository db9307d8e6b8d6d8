/*
 * Helpers for ItemStacks in which null stands for an empty stack: EMPTY is null and isEmpty only
 * tests for null. Stacks are written to and parsed from text of the form name@count@damage,
 * compared by item with or without count, and given new counts. The count helpers change the stack
 * they are handed, while addStack returns a copy. putInventoryStack puts copies into empty slots
 * and tops up matching slot stacks in place.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.components.modules;

import cpw.mods.fml.common.registry.GameRegistry;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

public class NVLModuleItemStackHelper {
    public static final ItemStack EMPTY = null;

    public static String ItemStackToString(ItemStack stack) {
        String result = "null";
        if (stack != null) {
            // Joins the item's name from Item's registry, the stack size and the damage with '@';
            // getStackFromString reads this shape back.
            result = Item.field_150901_e.func_148750_c(stack.func_77973_b()) + "@" + stack.field_77994_a + "@" + stack.func_77960_j();
        }
        return result;
    }

    public static boolean CompareStacks(ItemStack One, ItemStack Two) {
        boolean result = false;
        if (isEmpty(One) && isEmpty(Two)) {
            result = true;
        } else if (!isEmpty(One) && !isEmpty(Two)) {
            // A match needs both stacks empty, or both non-empty with equal func_77977_a strings;
            // counts play no part here.
            result = One.func_77977_a().equals(Two.func_77977_a());
        }
        return result;
    }

    public static boolean CompareStacksWithAmount(ItemStack One, ItemStack Two) {
        boolean result = CompareStacks(One, Two);
        // Both empty already counts as equal; otherwise a true result means both are non-empty, so
        // their sizes can be compared.
        if (result && !isEmpty(One)) {
            result = getCount(One) == getCount(Two);
        }
        return result;
    }

    public static boolean isEmpty(ItemStack input) {
        return input == null;
    }

    public static int getCount(ItemStack input) {
        return isEmpty(input) ? 0 : input.field_77994_a;
    }

    public static void setCount(ItemStack input, int count) {
        // The caller's stack itself takes the count, 0 included.
        if (!isEmpty(input)) {
            input.field_77994_a = count;
        }
    }

    public static void addCount(ItemStack input, int count) {
        if (!isEmpty(input)) {
            setCount(input, getCount(input) + count);
        }
    }

    public static void subtractCount(ItemStack input, int count) {
        if (!isEmpty(input)) {
            setCount(input, getCount(input) - count);
        }
    }

    public static ItemStack addStack(ItemStack source, int count) {
        // A count of zero or less gives EMPTY, and setCount then skips the null. A positive count
        // needs a non-null source and returns a copy of it with that count.
        ItemStack result = count > 0 ? source.func_77946_l() : EMPTY;
        setCount(result, count);
        return result;
    }

    public static ItemStack getStackFromString(String text) {
        ItemStack result = null;
        // Example: 'modid:name@3@2' splits into 'modid:name', '3' and '2', the name part into mod
        // 'modid' and item 'name', and the result gets count 3 and damage 2. A name with no colon
        // takes mod 'minecraft', and one with more than one colon leaves itemname empty and
        // returns null.
        String[] itemparts = text.split("@");
        if (itemparts.length > 0) {
            String[] nameparts = itemparts[0].split(":");
            String modname = "";
            String itemname = "";
            if (nameparts.length == 1) {
                itemname = nameparts[0];
                modname = "minecraft";
            }
            if (nameparts.length == 2) {
                modname = nameparts[0];
                itemname = nameparts[1];
            }
            if (!itemname.isEmpty()) {
                if (modname.equals("OreDict")) {
                    List<ItemStack> ores = OreDictionary.getOres(itemname);
                    if (ores.size() > 0) {
                        // Only the first registered ore is used, copied with count 1; a damage
                        // above 30000, such as Forge's wildcard value, is reset to 0.
                        result = ores.get(0).func_77946_l();
                        if (result.func_77960_j() > 30000) {
                            result.func_77964_b(0);
                        }
                        result.field_77994_a = 1;
                    }
                    // Clearing modname stops the registry lookup below from running for
                    // ore-dictionary names.
                    modname = "";
                }
                if (!modname.isEmpty()) {
                    // An item registered under the name is tried first, then the item form of a
                    // block with that name; either way the count starts at 1.
                    Item item = GameRegistry.findItem(modname, itemname);
                    if (item != null) {
                        result = new ItemStack(item);
                        result.field_77994_a = 1;
                    } else {
                        Block block = GameRegistry.findBlock(modname, itemname);
                        if (block != null) {
                            item = Item.func_150898_a(block);
                            if (item != null) {
                                result = new ItemStack(item);
                                result.field_77994_a = 1;
                            }
                        }
                    }
                }
                // A non-numeric count or damage gives null, as other malformed text does.
                try {
                    // Count and damage from the text override the defaults only once an item was
                    // found.
                    if ((itemparts.length > 1) && (result != null)) {
                        result.field_77994_a = Integer.parseInt(itemparts[1]);
                    }
                    if ((itemparts.length > 2) && (result != null)) {
                        result.func_77964_b(Integer.parseInt(itemparts[2]));
                    }
                } catch (NumberFormatException e) {
                    result = null;
                }
            }
        }
        return result;
    }

    /**
     * Moves up to transferAmount, capped at the stack's own count, into target by scanning slots
     * from 0, and returns how many were placed; the source stack's count is left as it was. A
     * matching partial stack is topped up and the scan goes on with the rest, while the first
     * accepting empty slot takes a copy with all that remains and ends the scan. Example: a stack
     * of 10, transferAmount 16, slot 0 holding 60 with a limit of 64 and slot 1 empty give amount
     * 10; slot 0 takes 4, slot 1 gets 6, and the result is 10.
     */
    public static int putInventoryStack(IInventory target, ItemStack stack, int transferAmount) {
        int result = 0;
        if (!isEmpty(stack)) {
            int amount = transferAmount;
            if (getCount(stack) < transferAmount) {
                amount = getCount(stack);
            }
            boolean found = false;
            for (int i = 0; (i < target.func_70302_i_()) && (!found) && (amount > 0); i++) {
                if (target.func_94041_b(i, stack)) {
                    ItemStack stackInSlot = target.func_70301_a(i);
                    if (stackInSlot == null) {
                        ItemStack dest = stack.func_77946_l();
                        setCount(dest, amount);
                        target.func_70299_a(i, dest);
                        found = true;
                        result += amount;
                    } else if (stackInSlot.func_77969_a(stack) && ItemStack.func_77970_a(stackInSlot, stack)) {
                        // Only a stack of the same item, damage and data is topped up.
                        int free = stackInSlot.func_77976_d() - getCount(stackInSlot);
                        if (free > 0) {
                            int draw = free;
                            if (draw > amount) {
                                draw = amount;
                            }
                            setCount(stackInSlot, getCount(stackInSlot) + draw);
                            target.func_70299_a(i, stackInSlot);
                            result += draw;
                            amount -= draw;
                            if (amount == 0) {
                                found = true;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }
}
