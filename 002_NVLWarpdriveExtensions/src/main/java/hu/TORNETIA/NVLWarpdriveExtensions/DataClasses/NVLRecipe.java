/*
 * Describes a 3x3 layout as a string of position codes plus a map from code character to item
 * stack. A '.' or any character with no map entry marks an empty cell. getMatrix turns the first
 * nine codes, in index order 0 to 8, into a nine-element array.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.DataClasses;

import java.util.HashMap;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class NVLRecipe {
    public String mapCode;
    private HashMap<Character, ItemStack> elements = new HashMap<Character, ItemStack>();

    public NVLRecipe(String newMapCode) {
        mapCode = newMapCode;
        // pad with dots if needed
        if (mapCode.length() < 9) {
            // Short codes are padded to nine characters, so "XX" becomes "XX......." and getMatrix
            // can read all nine positions.
            int pad = 9 - mapCode.length();
            for (int j = 0; j < pad; j++)
                mapCode += '.';
        }
    }

    /**
     * Arguments pair a Character with the Block, ItemStack or Item that follows it, e.g. 'S',
     * stone, 'I', ingot, and the code resets to '.' after each object. An object with no pending
     * code, or following '.', is ignored. This constructor does not pad, so newMapCode needs at
     * least nine characters before getMatrix is called.
     */
    public NVLRecipe(String newMapCode, Object... elements) {
        Character code = '.';
        mapCode = newMapCode;
        // this will compose matrix from params
        // first make sure we have element codes
        for (int i = 0; i < elements.length; i++) {
            // get the element code
            if (elements[i] instanceof Character)
                code = (Character) elements[i];
            //then add element
            if (elements[i] instanceof Block && code != '.') {
                addElement(code, (Block) elements[i]);
                code = '.';
            }
            if (elements[i] instanceof ItemStack && code != '.') {
                addElement(code, (ItemStack) elements[i]);
                code = '.';
            }
            if (elements[i] instanceof Item && code != '.') {
                addElement(code, (Item) elements[i]);
                code = '.';
            }
        }
    }

    /**
     * A repeated code replaces the earlier entry for that character.
     */
    public void addElement(Character code, ItemStack part) {
        elements.put(code, part);
    }

    public void addElement(Character code, Block block) {
        elements.put(code, new ItemStack(block));
    }

    public void addElement(Character code, Item item) {
        elements.put(code, new ItemStack(item));
    }

    public int getCount() {
        return elements.size();
    }

    public ItemStack[] getMatrix() {
        ItemStack r[] = new ItemStack[9];
        for (int i = 0; i < 9; i++) {
            char c = mapCode.charAt(i);
            if (elements.containsKey(c))
                r[i] = elements.get(c).func_77946_l();
            else
                r[i] = null;
        }
        return r;
    }
}
