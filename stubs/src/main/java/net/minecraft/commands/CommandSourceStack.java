// Stand-in for Minecraft 1.21.1: who runs a command (a player, or the server at level 4) and
// where its feedback goes.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final int permissionLevel;
    private final boolean silent;

    public CommandSourceStack(MinecraftServer server, ServerPlayer player, int permissionLevel, boolean silent) {
        this.server = server;
        this.player = player;
        this.permissionLevel = permissionLevel;
        this.silent = silent;
    }

    public boolean hasPermission(int level) { return permissionLevel >= level; }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public MinecraftServer getServer() { return server; }

    public CommandSourceStack withSuppressedOutput() {
        return new CommandSourceStack(server, player, permissionLevel, true);
    }

    /**
     * allowLogging is ignored here; in the game it lets the message also reach other operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        tell(message.get().getString());
    }

    /** Shown in red (§c) in the game. */
    public void sendFailure(Component message) {
        tell("§c" + message.getString());
    }

    private void tell(String text) {
        if (silent) return;
        if (player != null) player.sendSystemMessage(Component.literal(text));
        else System.out.println("[Server] " + text);
    }
}
