// Stand-in for Minecraft 1.7.10 (no registry serves it): only what the program and the start call.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;

public final class ItemStack {
    public int field_77994_a;
    private final Item item;
    private int itemDamage;

    public ItemStack(Block block) {
        this(block, 1, 0);
    }

    public ItemStack(Block block, int count, int damage) {
        this(Item.func_150898_a(block), count, damage);
    }

    public ItemStack(Item item) {
        this(item, 1, 0);
    }

    public ItemStack(Item item, int count, int damage) {
        this.item = item;
        this.field_77994_a = count;
        this.itemDamage = damage;
    }

    public Item func_77973_b() {
        return item;
    }

    public int func_77960_j() {
        return itemDamage;
    }

    public void func_77964_b(int damage) {
        itemDamage = damage;
    }

    public int func_77976_d() {
        return item.func_77639_j();
    }

    public String func_77977_a() {
        return item.func_77667_c(this);
    }

    /** The same item with the same damage. */
    public boolean func_77969_a(ItemStack other) {
        return other != null && item == other.item && itemDamage == other.itemDamage;
    }

    /** Equal NBT tags; the stand-in's stacks carry none, so two stacks always match. */
    public static boolean func_77970_a(ItemStack one, ItemStack two) {
        return (one == null) == (two == null);
    }

    public ItemStack func_77946_l() {
        return new ItemStack(item, field_77994_a, itemDamage);
    }

    /** Takes up to amount off this stack into a new one. */
    public ItemStack func_77979_a(int amount) {
        int n = Math.min(amount, field_77994_a);
        field_77994_a -= n;
        return new ItemStack(item, n, itemDamage);
    }

    public NBTTagCompound func_77955_b(NBTTagCompound tag) {
        tag.func_74777_a("id", (short) Item.func_150891_b(item));
        tag.func_74774_a("Count", (byte) field_77994_a);
        tag.func_74777_a("Damage", (short) itemDamage);
        return tag;
    }

    public static ItemStack func_77949_a(NBTTagCompound tag) {
        Item item = Item.func_150899_d(tag.func_74765_d("id"));
        return item == null ? null : new ItemStack(item, tag.func_74771_c("Count"), tag.func_74765_d("Damage"));
    }

    public String toString() {
        return field_77994_a + "x" + func_77977_a() + "@" + itemDamage;
    }
}
