// Stand-in for Minecraft 1.21.1: one laid-out line of text.
package net.minecraft.util;

@FunctionalInterface
public interface FormattedCharSequence {
    /**
     * Minecraft's method is accept(FormattedCharSink).
     */
    String text();
}
