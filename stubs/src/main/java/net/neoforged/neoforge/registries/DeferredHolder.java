// Stand-in for NeoForge 21.1: an entry of a DeferredRegister; reading it fails until it is
// registered.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    final ResourceLocation id;
    private Holder<R> holder;

    DeferredHolder(ResourceLocation id) {
        this.id = id;
    }

    void bind(Holder<R> holder) {
        this.holder = holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        if (holder == null) throw new NullPointerException("Trying to access unbound value: " + id);
        return (T) holder.value();
    }
}
