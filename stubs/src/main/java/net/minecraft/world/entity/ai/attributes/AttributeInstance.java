// Stand-in for Minecraft 1.21.1: one entity's attribute with its modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class AttributeInstance {
    private final Holder<Attribute> attribute;
    private final Map<ResourceLocation, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(Holder<Attribute> attribute) {
        this.attribute = attribute;
    }

    public Set<AttributeModifier> getModifiers() { return Set.copyOf(modifiers.values()); }

    public boolean removeModifier(ResourceLocation id) { return modifiers.remove(id) != null; }

    public void addPermanentModifier(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }

    /**
     * Always the attribute's default here; in the game each instance keeps its own base value,
     * which can be set.
     */
    public double getBaseValue() { return attribute.value().getDefaultValue(); }

    /** The game's rule: base plus ADD_VALUE, times 1 + the ADD_MULTIPLIED_BASE sum, times each 1 + ADD_MULTIPLIED_TOTAL. */
    public double getValue() {
        double base = getBaseValue();
        double multiplier = 1;
        double total = 1;
        for (AttributeModifier m : modifiers.values()) {
            switch (m.operation()) {
                case ADD_VALUE -> base += m.amount();
                case ADD_MULTIPLIED_BASE -> multiplier += m.amount();
                case ADD_MULTIPLIED_TOTAL -> total *= 1 + m.amount();
            }
        }
        // Unclamped here; in the game the attribute sanitizes the result, and a ranged attribute
        // keeps it within its minimum and maximum.
        return base * multiplier * total;
    }
}
