// Stand-in for Minecraft 1.21.1: a chat text (plain; colours stay as § codes in the string).
package net.minecraft.network.chat;

@FunctionalInterface
public interface Component {
    String getString();

    static Component literal(String text) {
        return () -> text;
    }
}
