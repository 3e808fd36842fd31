package com.example.classselector;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Server-side hooks: load classes when the server starts, register the admin
 * command, and open the menu for players without a class shortly after spawn.
 */
@EventBusSubscriber(modid = ClassSelectorMod.MODID)
public final class ServerEvents {

    /** Ticks (~2s) after spawn before a player without a class gets the menu. */
    private static final int OPEN_DELAY_TICKS = 40;

    private ServerEvents() {}

    @SubscribeEvent
    public static void onServerStarting(ServerStartingEvent event) {
        ClassManager.load(event.getServer().registryAccess());
    }

    @SubscribeEvent
    public static void onCommands(RegisterCommandsEvent event) {
        ClassCommands.register(event.getDispatcher());
    }

    /** On each player's lifetime tick 40 (~2s), open the menu if they have no class. */
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer p)) return;
        // The check matches exactly one tick. tickCount restarts with each new player entity, so
        // the menu is offered again after a respawn or dimension change until a class is set.
        if (p.tickCount != OPEN_DELAY_TICKS) return;
        if (!p.getData(ModAttachments.CLASS_ID).isEmpty()) return; // already picked a class
        Net.openMenu(p);
    }

}
