// Stand-in.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private final int count;
    private final CompoundTag tag = new CompoundTag();

    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }

    public boolean m_41619_() { return item == null || count <= 0; }
    public CompoundTag m_41784_() { return tag; }
    public Item m_41720_() { return item; }

    public ItemStack m_41777_() {
        ItemStack copy = new ItemStack(item, count);
        // Only the tag's int entries are copied here, while Minecraft copies the whole tag.
        copy.tag.ints().putAll(tag.ints());
        return copy;
    }

    @Override
    public String toString() { return count + " " + ForgeRegistries.ITEMS.getKey(item); }
}
