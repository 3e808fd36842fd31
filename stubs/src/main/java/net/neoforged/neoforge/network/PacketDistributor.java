// Stand-in for NeoForge 21.1: a loopback between the integrated server and its local client,
// no sockets: the payload is encoded with its registered codec, decoded on the other side and
// handed to the registered handler, with the receiving side's player.
package net.neoforged.neoforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {}

    public static void sendToServer(CustomPacketPayload payload) {
        Minecraft mc = Minecraft.getInstance();
        String name = mc.player.getGameProfile().getName();
        deliver(payload, false, mc.getSingleplayerServer().getPlayerList().getPlayerByName(name));
    }

    /** Only the local player has a client here; a payload for any other player goes nowhere. */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        Player local = Minecraft.getInstance().player;
        if (local != null && local.getGameProfile().getName().equals(player.getGameProfile().getName())) {
            deliver(payload, true, local);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void deliver(CustomPacketPayload payload, boolean toClient, Player receiver) {
        PayloadRegistrar.Registration r = PayloadRegistrar.REGISTERED.get(payload.type().id());
        if (r == null || r.toClient() != toClient) {
            throw new IllegalStateException("Payload " + payload.type().id() + " is not registered for this direction");
        }
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        ((StreamCodec) r.codec()).encode(buffer, payload);
        Object received = r.codec().decode(buffer);
        ((IPayloadHandler) r.handler()).handle(received, new IPayloadContext() {
            @Override
            public CompletableFuture<Void> enqueueWork(Runnable task) {
                // NeoForge queues the task for the receiving main thread; here it runs at once on
                // the sender's thread.
                task.run();
                return CompletableFuture.completedFuture(null);
            }

            @Override
            public Player player() { return receiver; }
        });
    }
}
