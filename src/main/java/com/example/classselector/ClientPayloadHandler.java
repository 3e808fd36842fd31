package com.example.classselector;

import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client-only packet handlers, kept in a separate class so client-only
 * classes such as {@link ClassSelectScreen} stay out of {@link Net}.
 */
public final class ClientPayloadHandler {

    private ClientPayloadHandler() {}

    public static void onOpenMenu(Net.OpenMenuPayload payload, IPayloadContext ctx) {
        // Payloads arrive off the main thread. Opening the screen must be queued onto the client
        // thread.
        ctx.enqueueWork(() -> Minecraft.getInstance().setScreen(new ClassSelectScreen(payload.classes())));
    }
}
