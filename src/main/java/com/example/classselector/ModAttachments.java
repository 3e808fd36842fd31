package com.example.classselector;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/** Datos guardados en cada jugador. */
public final class ModAttachments {

    /**
     * Saved under ClassSelectorMod.MODID plus "class_id"; renaming either orphans the choice
     * already stored on players.
     */
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENTS =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, ClassSelectorMod.MODID);

    /**
     * Id of the chosen class; "" means no class. Saved with the player and kept through death, so
     * the menu does not come back once a class is set.
     */
    public static final Supplier<AttachmentType<String>> CLASS_ID = ATTACHMENTS.register("class_id",
            () -> AttachmentType.builder(() -> "").serialize(Codec.STRING).copyOnDeath().build());

    private ModAttachments() {}
}
