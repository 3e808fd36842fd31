// Stand-in for Minecraft 1.21.1: the integrated server: its commands, players and registries;
// no world.
package net.minecraft.server;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final Commands commands = new Commands();
    private final PlayerList playerList = new PlayerList();
    private final RegistryAccess registryAccess = new RegistryAccess() {};

    public Commands getCommands() { return commands; }

    public PlayerList getPlayerList() { return playerList; }

    public RegistryAccess registryAccess() { return registryAccess; }

    /** The server itself as a source, at level 4. */
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, null, 4, false);
    }
}
