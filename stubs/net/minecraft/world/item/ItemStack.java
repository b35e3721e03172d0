// Stand-in for the game's class: a stack of items, by item name and count.
package net.minecraft.world.item;

public record ItemStack(String item, int count) {
    public static final ItemStack EMPTY = new ItemStack("air", 0);

    public boolean m_41619_() {
        return count <= 0;
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
