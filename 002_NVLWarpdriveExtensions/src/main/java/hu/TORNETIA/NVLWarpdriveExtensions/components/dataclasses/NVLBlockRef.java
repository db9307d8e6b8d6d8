/*
 * Wraps a block reference with an ID and a meta value, and compares references either by block
 * identity or by ID. The private legacy flag, which starts false, decides which of the two is
 * used.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.components.dataclasses;

import net.minecraft.block.Block;

public class NVLBlockRef {

    private Boolean legacy = false;
    public int ID = 0;
    public Block block = null;
    public int meta;

    public NVLBlockRef() {
    }

    public NVLBlockRef(Block b) {
        if (legacy) {
            if (b == null) {
                ID = 0;
            }
        } else {
            block = b;
        }
    }

    public NVLBlockRef(int id) {
        if (legacy) {
            ID = id;
        } else {
            block = null;
        }
    }

    public static NVLBlockRef getRef(Block b) {
        return new NVLBlockRef(b);
    }

    public Boolean equalsTo(NVLBlockRef b) {
        Boolean result;
        if (legacy) {
            result = (this.ID == b.ID);
        } else {
            // Blocks are compared with ==, so two refs match only when they hold the same Block
            // instance or both hold null; a null argument throws NullPointerException.
            result = (this.block == b.block);
        }
        return result;
    }

    public Boolean equalsTo(int b) {
        return (this.ID == b);
    }

    public Boolean equalsTo(Block b) {
        return (this.block == b);
    }

    @Override
    public String toString() {
        return "ID:" + ID + ",Object:" + block;
    }
}
