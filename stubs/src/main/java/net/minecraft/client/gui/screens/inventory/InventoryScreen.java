// Stand-in for Minecraft 1.21.1: draws no entity; notes the box, the scale and the gear it wears.
package net.minecraft.client.gui.screens.inventory;

import java.util.StringJoiner;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;

public class InventoryScreen {
    /**
     * Ignores yOffset and the mouse; the game draws the model turned toward the cursor.
     */
    public static void renderEntityInInventoryFollowsMouse(GuiGraphics g, int x1, int y1, int x2, int y2, int scale,
            float yOffset, float mouseX, float mouseY, Player entity) {
        StringJoiner gear = new StringJoiner(", ");
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (!entity.getItemBySlot(slot).isEmpty()) gear.add(slot + "=" + entity.getItemBySlot(slot));
        }
        g.drawn.add(String.format("model %d,%d %d,%d scale %d wearing [%s]", x1, y1, x2, y2, scale, gear));
    }
}
