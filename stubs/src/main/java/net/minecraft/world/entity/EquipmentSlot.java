// Stand-in for Minecraft 1.21.1: where an entity wears or holds an item.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    /**
     * Minecraft also has BODY.
     */
    MAINHAND(0), OFFHAND(1), FEET(0), LEGS(1), CHEST(2), HEAD(3);

    private final int index;

    EquipmentSlot(int index) {
        this.index = index;
    }

    /** Index within its hands or armour section. */
    public int getIndex() { return index; }
}
