// Stand-in for Minecraft 1.21.1: the game font, 6 pixels a character; § codes take no room.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    /**
     * Minecraft's glyphs differ in width; here every visible character counts 6.
     */
    public int width(String text) { return text.replaceAll("§.", "").length() * 6; }

    public int width(Component text) { return width(text.getString()); }

    public int width(FormattedCharSequence text) { return width(text.text()); }

    /** Word-wraps into lines no wider than maxWidth; a word longer than that has a line of its own. */
    public List<FormattedCharSequence> split(Component text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        String line = "";
        for (String word : text.getString().split(" ")) {
            String joined = line.isEmpty() ? word : line + " " + word;
            if (line.isEmpty() || width(joined) <= maxWidth) {
                line = joined;
            } else {
                String done = line;
                lines.add(() -> done);
                line = word;
            }
        }
        String last = line;
        if (!last.isEmpty()) lines.add(() -> last);
        return lines;
    }
}
