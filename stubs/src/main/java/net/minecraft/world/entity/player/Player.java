// Stand-in for Minecraft 1.21.1: what the server and client players share (entity, living
// entity and player in one): inventory, attributes, health, ticks and attachments.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.attachment.AttachmentHolder;

public class Player extends AttachmentHolder {
    public int tickCount;
    public final InventoryMenu inventoryMenu = new InventoryMenu();
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory();
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private float health;

    public Player(GameProfile gameProfile) {
        this.gameProfile = gameProfile;
        // Every registered attribute gets an instance here; in the game a player has only those
        // its attribute supplier lists, and getAttribute gives null for any other.
        BuiltInRegistries.ATTRIBUTE.holders().forEach(h -> attributes.put(h, new AttributeInstance(h)));
        health = getMaxHealth();
    }

    public GameProfile getGameProfile() { return gameProfile; }

    public Component getName() { return Component.literal(gameProfile.getName()); }

    public Inventory getInventory() { return inventory; }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.get(attribute); }

    public float getMaxHealth() {
        return (float) getAttribute(BuiltInRegistries.ATTRIBUTE.getHolder(
                ResourceLocation.fromNamespaceAndPath("minecraft", "generic.max_health")).orElseThrow()).getValue();
    }

    public float getHealth() { return health; }

    public void setHealth(float health) { this.health = Mth.clamp(health, 0, getMaxHealth()); }

    /** Main hand is hotbar slot 0, offhand slot 40, armour 36 (feet) to 39 (head). */
    public ItemStack getItemBySlot(EquipmentSlot slot) { return inventory.getItem(inventorySlot(slot)); }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { inventory.setItem(inventorySlot(slot), stack); }

    private static int inventorySlot(EquipmentSlot slot) {
        return switch (slot) {
            // The main hand is always hotbar slot 0 here; in the game it is whichever hotbar slot
            // is selected.
            case MAINHAND -> 0;
            case OFFHAND -> 40;
            default -> 36 + slot.getIndex();
        };
    }
}
