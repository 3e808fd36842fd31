// Stand-in for Minecraft 1.21.1: 41 slots as in the game: 0-8 hotbar, 9-35 main, 36 boots,
// 37 leggings, 38 chestplate, 39 helmet, 40 offhand.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final ItemStack[] items = new ItemStack[41];

    public Inventory() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public int getContainerSize() { return items.length; }

    public ItemStack getItem(int slot) { return items[slot]; }

    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }

    /** Into the first free slot of hotbar and main; with none free the game drops it, and here it is lost. */
    public void placeItemBackInInventory(ItemStack stack) {
        // Minecraft first tops up matching stacks; not here.
        for (int i = 0; i < 36; i++) {
            if (items[i].isEmpty()) {
                items[i] = stack;
                return;
            }
        }
    }
}
