package com.example.classselector;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

/**
 * On first join, players are presented with a full-screen menu to pick their
 * class (description + initial loadout + stat changes). Once a class is
 * confirmed it stays with that player (tracked per-player on the server via
 * an Attachment).
 */
@Mod(ClassSelectorMod.MODID)
public class ClassSelectorMod {

    public static final String MODID = "classselector";

    /**
     * Both the attachment type and the client config must be registered during mod construction,
     * before registries freeze and configs load.
     */
    public ClassSelectorMod(IEventBus modEventBus, ModContainer container) {
        // Attachments are server-side data; registered on the mod event bus.
        ModAttachments.ATTACHMENTS.register(modEventBus);

        // Client-only settings (theme).
        container.registerConfig(ModConfig.Type.CLIENT, ClassConfig.SPEC);
    }
}
