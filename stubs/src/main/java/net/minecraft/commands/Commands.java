// Stand-in for Minecraft 1.21.1: a server's commands, with the vanilla /give <player> <item>
// [count] as the one game command.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands() {
        // The targets are a single player name and the item is any well-formed id, with no check
        // that such an item exists, unlike the game's /give.
        dispatcher.register(literal("give").requires(s -> s.hasPermission(2))
                .then(argument("targets", EntityArgument.player())
                        .then(argument("item", StringArgumentType.word())
                                .executes(c -> give(c, "1"))
                                .then(argument("count", StringArgumentType.word())
                                        .executes(c -> give(c, StringArgumentType.getString(c, "count")))))));
    }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }

    /** Runs a line with or without its leading '/'; an error goes to the source as a failure. */
    public void performPrefixedCommand(CommandSourceStack source, String command) {
        try {
            dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getMessage()));
        }
    }

    private static int give(CommandContext<CommandSourceStack> c, String count) throws CommandSyntaxException {
        ServerPlayer target = EntityArgument.getPlayer(c, "targets");
        ResourceLocation item = ResourceLocation.tryParse(StringArgumentType.getString(c, "item"));
        if (item == null) throw new CommandSyntaxException("Unknown item");
        // A count here is one to four digits, so 1 to 9999; the game caps it by the item's stack
        // size instead.
        int n = count.matches("\\d{1,4}") ? Integer.parseInt(count) : 0;
        if (n < 1) throw new CommandSyntaxException("Invalid count: " + count);
        target.getInventory().placeItemBackInInventory(new ItemStack(item, n));
        c.getSource().sendSuccess(() -> Component.literal(
                "Gave " + n + " [" + item + "] to " + target.getName().getString()), true);
        return 1;
    }
}
