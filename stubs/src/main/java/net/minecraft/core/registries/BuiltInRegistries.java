// Stand-in for Minecraft 1.21.1: the built-in registries the mod reads, with the attributes
// that the example classes name and their base values.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;

public final class BuiltInRegistries {
    public static final Registry<Attribute> ATTRIBUTE = new Registry<>();

    static {
        attribute("generic.max_health", 20.0);
        attribute("generic.movement_speed", 0.1);
        attribute("player.block_break_speed", 1.0);
    }

    private BuiltInRegistries() {}

    private static void attribute(String path, double base) {
        Registry.registerForHolder(ATTRIBUTE, ResourceLocation.fromNamespaceAndPath("minecraft", path), new Attribute(base));
    }
}
