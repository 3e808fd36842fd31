/*
 * Gives a player the kit and bonuses of a ClassDef, or takes them away again. apply first strips
 * every attribute modifier in the mod's namespace. It then copies the class items into their slots
 * and adds its attributes as permanent modifiers keyed by class id and attribute path. After that
 * it refills health, runs the class commands with the player's name substituted, and records the
 * class id in the player's attachment. reset reuses the same stripping step and stores an empty
 * id. Because both go by the namespace of the modifier id, any modifier in that namespace is
 * removed, whatever added it.
 */
package com.example.classselector;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/** Aplica (o revierte) una clase sobre un jugador. */
public final class ClassApplier {

    private ClassApplier() {}

    public static void apply(ServerPlayer p, ClassDef def) {
        // Clearing first means switching from one class to another drops the earlier class bonuses
        // instead of stacking them.
        clearModifiers(p);

        // Objetos en su ranura; si ya está ocupada, el objeto va a otro hueco del inventario.
        Inventory inv = p.getInventory();
        for (Map.Entry<Integer, ItemStack> e : def.items.entrySet()) {
            int slot = e.getKey();
            // Slot keys outside the inventory size are skipped, so a JSON entry with an
            // out-of-range slot is lost without an error.
            if (slot < 0 || slot >= inv.getContainerSize()) continue;
            // Handing the player a copy keeps the template stack in def.items unchanged when the
            // player's stack is later used up or modified.
            ItemStack st = e.getValue().copy();
            // An occupied slot is never overwritten; the item goes to whatever free space
            // placeItemBackInInventory finds.
            if (inv.getItem(slot).isEmpty()) inv.setItem(slot, st);
            else inv.placeItemBackInInventory(st);
        }

        // Atributos como modificadores PERMANENTES del jugador (sobreviven al reinicio).
        // Van al JUGADOR, así que aplican de inmediato, sin depender de equipar un objeto.
        for (ClassDef.Attr a : def.attributes) {
            // An attribute name that doesn't parse, isn't registered, or that the player doesn't
            // have is skipped without an error.
            ResourceLocation rl = ResourceLocation.tryParse(a.attribute());
            if (rl == null) continue;
            Optional<Holder.Reference<Attribute>> h = BuiltInRegistries.ATTRIBUTE.getHolder(rl);
            if (h.isEmpty()) continue;
            AttributeInstance inst = p.getAttribute(h.get());
            if (inst == null) continue;
            AttributeModifier.Operation op;
            try {
                // JSON operation names match the enum case-insensitively; for example
                // "add_multiplied_base" becomes ADD_MULTIPLIED_BASE, and any unknown name falls
                // back to ADD_VALUE.
                op = AttributeModifier.Operation.valueOf(a.operation().toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException ex) {
                op = AttributeModifier.Operation.ADD_VALUE;
            }
            // For example, class "guerrero" with "minecraft:generic.max_health" gives path
            // "guerrero_generic_max_health". Two entries of one class with the same attribute path
            // share an id, so the later one replaces the earlier.
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(ClassSelectorMod.MODID,
                    def.id + "_" + rl.getPath().replace('.', '_'));
            inst.removeModifier(id); // anti-duplicado
            inst.addPermanentModifier(new AttributeModifier(id, a.amount(), op));
        }

        p.setHealth(p.getMaxHealth()); // por si la vida máxima creció

        // Comandos como la consola (%player%).
        MinecraftServer server = p.getServer();
        // Commands run only when a server is attached. Each runs from the server command source
        // with its output suppressed, and every "%player%" is replaced by the profile name.
        if (server != null) {
            String name = p.getGameProfile().getName();
            for (String cmd : def.commands) {
                server.getCommands().performPrefixedCommand(
                        server.createCommandSourceStack().withSuppressedOutput(),
                        cmd.replace("%player%", name));
            }
        }

        // The stored id is what ClassCommands.menu checks to refuse a second pick.
        p.setData(ModAttachments.CLASS_ID, def.id);
        // Sends the inventory changes made above to the client.
        p.inventoryMenu.broadcastChanges();
    }

    /** Borra la clase del jugador y revierte sus atributos. */
    public static void reset(ServerPlayer p) {
        clearModifiers(p);
        p.setData(ModAttachments.CLASS_ID, "");
    }

    /**
     * Scans every registered attribute, not just those of the current class, so bonuses from a
     * class whose file changed or was deleted are still removed. The modifier list is copied
     * because removeModifier changes the collection being iterated.
     */
    private static void clearModifiers(ServerPlayer p) {
        for (Holder<Attribute> h : BuiltInRegistries.ATTRIBUTE.holders().toList()) {
            AttributeInstance inst = p.getAttribute(h);
            if (inst == null) continue;
            for (AttributeModifier m : List.copyOf(inst.getModifiers())) {
                if (m.id().getNamespace().equals(ClassSelectorMod.MODID)) {
                    inst.removeModifier(m.id());
                }
            }
        }
    }
}
