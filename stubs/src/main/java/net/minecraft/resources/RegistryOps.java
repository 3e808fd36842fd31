// Stand-in for Minecraft 1.21.1: DynamicOps that may look up registries; the stand-in hands
// every call to the wrapped ops.
package net.minecraft.resources;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.Map;

import net.minecraft.core.HolderLookup;

public class RegistryOps<T> implements DynamicOps<T> {
    private final DynamicOps<T> delegate;

    private RegistryOps(DynamicOps<T> delegate) {
        this.delegate = delegate;
    }

    /**
     * The registries argument is ignored, so these ops can look nothing up, while the game's ops
     * resolve registry entries through it.
     */
    public static <T> RegistryOps<T> create(DynamicOps<T> delegate, HolderLookup.Provider registries) {
        return new RegistryOps<>(delegate);
    }

    @Override
    public T createString(String value) { return delegate.createString(value); }

    @Override
    public DataResult<String> getStringValue(T input) { return delegate.getStringValue(input); }

    @Override
    public T createInt(int value) { return delegate.createInt(value); }

    @Override
    public DataResult<Number> getNumberValue(T input) { return delegate.getNumberValue(input); }

    @Override
    public T createMap(Map<T, T> map) { return delegate.createMap(map); }

    @Override
    public DataResult<T> get(T input, String key) { return delegate.get(input, key); }
}
