// Stand-in for Minecraft 1.7.10 (no registry serves it): only what the program and the start call.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;

/** Blocks, metadata and tile entities by position; one world per dimension serves both sides. */
public class World {
    public final WorldProvider field_73011_w = new WorldProvider();
    private final Map<Long, Block> blocks = new HashMap<Long, Block>();
    private final Map<Long, Integer> metas = new HashMap<Long, Integer>();
    private final Map<Long, TileEntity> tileEntities = new HashMap<Long, TileEntity>();
    public final List<Entity> field_72996_f = new ArrayList<Entity>();
    private long totalTime = 0;

    public World(int dimension) {
        field_73011_w.field_76574_g = dimension;
    }

    private static long key(int x, int y, int z) {
        return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF);
    }

    public Block func_147439_a(int x, int y, int z) {
        Block b = blocks.get(key(x, y, z));
        return b == null ? Blocks.field_150350_a : b;
    }

    public int func_72805_g(int x, int y, int z) {
        Integer m = metas.get(key(x, y, z));
        return m == null ? 0 : m;
    }

    /** Places a block: the old one is broken, and a block with a tile entity gets a new one. */
    public boolean func_147465_d(int x, int y, int z, Block block, int meta, int flags) {
        Block old = func_147439_a(x, y, z);
        if (old != block) {
            old.func_149749_a(this, x, y, z, old, func_72805_g(x, y, z));
        }
        long k = key(x, y, z);
        blocks.put(k, block);
        metas.put(k, meta);
        if (old != block && block.hasTileEntity(meta)) {
            func_147455_a(x, y, z, block.createTileEntity(this, meta));
        }
        return true;
    }

    public boolean func_147468_f(int x, int y, int z) {
        return func_147465_d(x, y, z, Blocks.field_150350_a, 0, 3);
    }

    public TileEntity func_147438_o(int x, int y, int z) {
        return tileEntities.get(key(x, y, z));
    }

    public void func_147455_a(int x, int y, int z, TileEntity te) {
        if (te != null) {
            te.field_145850_b = this;
            te.field_145851_c = x;
            te.field_145848_d = y;
            te.field_145849_e = z;
            tileEntities.put(key(x, y, z), te);
        }
    }

    public void func_147475_p(int x, int y, int z) {
        TileEntity te = tileEntities.remove(key(x, y, z));
        if (te != null) {
            te.func_145843_s();
        }
    }

    public boolean func_72838_d(Entity entity) {
        return field_72996_f.add(entity);
    }

    public long func_82737_E() {
        return totalTime;
    }

    /** One game tick: the time advances and every tile entity updates. */
    public void tick() {
        totalTime++;
        for (TileEntity te : new ArrayList<TileEntity>(tileEntities.values())) {
            te.func_145845_h();
        }
    }
}
