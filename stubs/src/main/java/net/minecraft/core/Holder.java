// Stand-in for Minecraft 1.21.1: a reference to a registry entry, or to a bare value.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public interface Holder<T> {
    T value();

    static <T> Holder<T> direct(T value) {
        return () -> value;
    }

    final class Reference<T> implements Holder<T> {
        private final ResourceLocation id;
        private final T value;

        Reference(ResourceLocation id, T value) {
            this.id = id;
            this.value = value;
        }

        @Override
        public T value() { return value; }

        public String getRegisteredName() { return id.toString(); }
    }
}
