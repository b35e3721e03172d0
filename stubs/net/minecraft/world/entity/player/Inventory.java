// Stand-in for the game's class: a player's 36 main slots; each slot set is kept and printed.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final ItemStack[] slots = new ItemStack[36];
    public final List<String> slotsSet = new CopyOnWriteArrayList<>();

    public Inventory() {
        Arrays.fill(slots, ItemStack.EMPTY);
    }

    public synchronized ItemStack m_8020_(int slot) {
        return slots[slot];
    }

    public synchronized void m_6836_(int slot, ItemStack stack) {
        slots[slot] = stack;
        slotsSet.add(slot + ": " + stack);
        System.out.println("inventory slot " + slot + " set to " + stack);
    }
}
