// Stand-in for Minecraft 1.21.1: draws nothing; keeps what a frame drew (fills, text, items,
// with position and colour) so that it can be printed.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    /** What this frame drew, in order. */
    public final List<String> drawn = new ArrayList<>();

    public void fill(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %d,%d %d,%d #%08X", x1, y1, x2, y2, color));
    }

    public int drawString(Font font, String text, int x, int y, int color) {
        drawn.add(String.format("text \"%s\" %d,%d #%08X", text, x, y, color));
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color) {
        return drawString(font, text.getString(), x, y, color);
    }

    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color) {
        return drawString(font, text.text(), x, y, color);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        drawn.add(String.format("item %s %d,%d", stack, x, y));
    }

    /** The count, where it isn't 1. */
    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
        String count = String.valueOf(stack.getCount());
        // Minecraft also draws the durability bar and cooldown here; this stub draws only the
        // count.
        if (stack.getCount() != 1) drawString(font, count, x + 17 - font.width(count), y + 9, 0xFFFFFFFF);
    }
}
