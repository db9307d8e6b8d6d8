// Stand-in for FML (no registry serves it): only what the program and the start call.
package cpw.mods.fml.common.registry;

import cpw.mods.fml.common.Loader;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.tileentity.TileEntity;

/** Registers under the active mod's id, as "modid:name". */
public class GameRegistry {
    public enum Type {
        BLOCK, ITEM
    }

    public static void registerItem(Item item, String name) {
        registerItem(item, name, Loader.activeModId);
    }

    public static void registerItem(Item item, String name, String modId) {
        Item.field_150901_e.add(modId + ":" + name, item);
    }

    public static Block registerBlock(Block block, Class<? extends ItemBlock> itemclass, String name) {
        try {
            Block.field_149771_c.add(Loader.activeModId + ":" + name, block);
            registerItem(itemclass.getConstructor(Block.class).newInstance(block), name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return block;
    }

    /** Registers the block and a plain item form under the mod's id. */
    public static void registerBlock(Block block, String name, String modId) {
        Block.field_149771_c.add(modId + ":" + name, block);
        registerItem(new ItemBlock(block), name, modId);
    }

    public static void registerTileEntity(Class<? extends TileEntity> tileEntityClass, String id) {
        TileEntity.addMapping(tileEntityClass, id);
    }

    public static Block findBlock(String modId, String name) {
        return (Block) Block.field_149771_c.func_82594_a(modId + ":" + name);
    }

    public static Item findItem(String modId, String name) {
        return (Item) Item.field_150901_e.func_82594_a(modId + ":" + name);
    }
}
