// Stand-in for Minecraft 1.21.1: the registries a server or connection knows.
package net.minecraft.core;

public interface RegistryAccess extends HolderLookup.Provider {}
