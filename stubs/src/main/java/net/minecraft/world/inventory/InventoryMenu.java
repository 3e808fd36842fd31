// Stand-in for Minecraft 1.21.1: the player's inventory menu; the stand-in has no client copy
// to sync, so broadcasting changes does nothing.
package net.minecraft.world.inventory;

public class InventoryMenu {
    public void broadcastChanges() {}
}
