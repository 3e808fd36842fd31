/*
 * Two payloads carry the class pick across the network: OpenMenuPayload sends the class list from
 * server to client, where ClientPayloadHandler opens the selection screen, and SelectPayload
 * returns the chosen class id. openMenu builds the list from ClassManager and sends nothing when
 * it is empty. onSelect runs on the server thread, checks the id and any earlier pick, then
 * applies the class.
 */
package com.example.classselector;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Networking: the server tells the player to open the menu; the chosen class
 * is sent back to the server, which applies it.
 */
@EventBusSubscriber(modid = ClassSelectorMod.MODID, bus = EventBusSubscriber.Bus.MOD)
public final class Net {

    private Net() {}

    /** server -> client: open the menu with the class list. */
    public record OpenMenuPayload(List<ClassInfo> classes) implements CustomPacketPayload {
        public static final CustomPacketPayload.Type<OpenMenuPayload> TYPE =
                new CustomPacketPayload.Type<>(
                        ResourceLocation.fromNamespaceAndPath(ClassSelectorMod.MODID, "open_menu"));

        /**
         * Encodes the list by running ClassInfo.CODEC once per element; the buffer type must be
         * RegistryFriendlyByteBuf because that element codec is declared on it.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, OpenMenuPayload> CODEC =
                ClassInfo.CODEC.apply(ByteBufCodecs.list())
                        .map(OpenMenuPayload::new, OpenMenuPayload::classes);

        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    /** client -> server: the class the player picked. */
    public record SelectPayload(String id) implements CustomPacketPayload {
        public static final CustomPacketPayload.Type<SelectPayload> TYPE =
                new CustomPacketPayload.Type<>(
                        ResourceLocation.fromNamespaceAndPath(ClassSelectorMod.MODID, "select_class"));

        /**
         * Only a UTF-8 string travels here, so a plain ByteBuf is enough.
         */
        public static final StreamCodec<ByteBuf, SelectPayload> CODEC =
                ByteBufCodecs.STRING_UTF8.map(SelectPayload::new, SelectPayload::id);

        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        // Both sides negotiate on this version string, so it should change whenever either
        // payload's wire format changes.
        PayloadRegistrar r = event.registrar("1");
        r.playToClient(OpenMenuPayload.TYPE, OpenMenuPayload.CODEC, ClientPayloadHandler::onOpenMenu);
        r.playToServer(SelectPayload.TYPE, SelectPayload.CODEC, Net::onSelect);
    }

    // ---------------------------------------------------------------- sending

    public static void openMenu(ServerPlayer player) {
        // Every loaded definition is converted to its network form; the client never sees ClassDef
        // itself.
        List<ClassInfo> infos = ClassManager.all().stream().map(ClassInfo::from).toList();
        // With no classes loaded no packet is sent, so the player simply stays without a class and
        // gets no menu.
        if (infos.isEmpty()) return;
        PacketDistributor.sendToPlayer(player, new OpenMenuPayload(infos));
    }

    // -------------------------------------------------------------- handlers

    /** Server: apply the chosen class to the requesting player. */
    private static void onSelect(SelectPayload payload, IPayloadContext ctx) {
        // Deferred to the main server thread so player data and ClassManager are not touched from
        // the network thread.
        ctx.enqueueWork(() -> {
            if (!(ctx.player() instanceof ServerPlayer p)) return;
            ClassDef def = ClassManager.get(payload.id());
            // An unknown or stale id is dropped silently.
            if (def == null) return;
            // A player whose stored class id is non-empty cannot pick again unless their
            // permission level is at least 2; an empty id always allows the pick.
            if (!p.getData(ModAttachments.CLASS_ID).isEmpty() && !p.hasPermissions(2)) return; // already picked
            ClassApplier.apply(p, def);
            p.sendSystemMessage(Component.literal("Elegiste la clase " + ClassManager.colors(def.name)));
        });
    }
}
