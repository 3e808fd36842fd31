/*
 * Registers the /clase command tree and implements its branches. menu opens the selection screen,
 * but refuses a player who already holds a class unless they have permission level 2. lista prints
 * the loaded classes. The level-2 branches do four things: turn the caller's inventory into a new
 * or updated class, delete a class, clear a player's class and reopen their menu, and reload every
 * class file. Handlers return 1 on success and 0 on failure. Class data goes through ClassManager,
 * and clearing goes through ClassApplier.reset.
 */
package com.example.classselector;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.IOException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/** Comandos /clase. */
public final class ClassCommands {

    private ClassCommands() {}

    /**
     * greedyString lets a class name contain spaces, while borrar takes a single word and suggests
     * the loaded ids. reset with no argument targets the caller, who must then be a player.
     */
    public static void register(CommandDispatcher<CommandSourceStack> d) {
        d.register(Commands.literal("clase")
                .then(Commands.literal("menu").executes(ClassCommands::menu))
                .then(Commands.literal("lista").executes(ClassCommands::list))
                .then(Commands.literal("crear").requires(s -> s.hasPermission(2))
                        .then(Commands.argument("nombre", StringArgumentType.greedyString())
                                .executes(ClassCommands::create)))
                .then(Commands.literal("borrar").requires(s -> s.hasPermission(2))
                        .then(Commands.argument("id", StringArgumentType.word())
                                .suggests((c, b) -> SharedSuggestionProvider.suggest(ClassManager.ids(), b))
                                .executes(ClassCommands::delete)))
                .then(Commands.literal("reset").requires(s -> s.hasPermission(2))
                        .executes(c -> reset(c, c.getSource().getPlayerOrException()))
                        .then(Commands.argument("jugador", EntityArgument.player())
                                .executes(c -> reset(c, EntityArgument.getPlayer(c, "jugador")))))
                .then(Commands.literal("recargar").requires(s -> s.hasPermission(2))
                        .executes(ClassCommands::reload)));
    }

    /**
     * Passing false keeps the feedback from being broadcast to other operators.
     */
    private static void ok(CommandContext<CommandSourceStack> c, String msg) {
        c.getSource().sendSuccess(() -> Component.literal(msg), false);
    }

    private static int menu(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ServerPlayer p = c.getSource().getPlayerOrException();
        // An empty attachment means no class, the value ClassApplier.reset stores, so a reset
        // player can use the menu again.
        if (!p.getData(ModAttachments.CLASS_ID).isEmpty() && !p.hasPermissions(2)) {
            c.getSource().sendFailure(Component.literal("Ya elegiste una clase."));
            return 0;
        }
        // Checked after the class test, so a player who already chose gets that message even when
        // no classes exist.
        if (ClassManager.all().isEmpty()) {
            c.getSource().sendFailure(Component.literal("No hay clases. Crea una con /clase crear <nombre>."));
            return 0;
        }
        Net.openMenu(p);
        return 1;
    }

    private static int list(CommandContext<CommandSourceStack> c) {
        if (ClassManager.all().isEmpty()) {
            ok(c, "No hay clases. Crea una con /clase crear <nombre>.");
            return 1;
        }
        // The header gives the count, then one line per class in map order, with "&" codes in the
        // name turned into formatting codes.
        ok(c, "Clases (" + ClassManager.all().size() + "):");
        for (ClassDef def : ClassManager.all()) {
            ok(c, " - " + def.id + "  " + ClassManager.colors(def.name));
        }
        return 1;
    }

    /** /clase crear: guarda TU inventario actual como existencia de la clase. */
    private static int create(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ServerPlayer p = c.getSource().getPlayerOrException();
        // The id comes from the slug; for example, "Mago de Fuego" becomes "mago_de_fuego", so a
        // name that slugs to an existing id updates that class.
        String name = StringArgumentType.getString(c, "nombre").trim();
        String id = ClassManager.slug(name);

        ClassDef old = ClassManager.get(id);
        ClassDef def = new ClassDef(id);
        if (old != null) {
            // Recrear: conservar lo demás y solo reemplazar los objetos.
            def.name = old.name;
            def.description = old.description;
            // These lists are shared by reference with the old definition rather than copied.
            def.stats = old.stats;
            def.attributes = old.attributes;
            def.commands = old.commands;
        } else {
            def.name = name;
            // This text is only a starting value; the reply below points to the JSON file as the
            // place to change it.
            def.description = "Clase creada con el inventario de " + p.getName().getString() + ".";
        }

        Inventory inv = p.getInventory();
        int count = 0;
        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack st = inv.getItem(i);
            if (!st.isEmpty()) {
                // Every non-empty slot is stored under its real index, including armor and
                // offhand, so apply can put each item back in the same place.
                def.items.put(i, st.copy());
                count++;
            }
        }
        // An empty inventory aborts before anything is written, leaving an existing class as it
        // was.
        if (count == 0) {
            c.getSource().sendFailure(Component.literal("Tu inventario está vacío."));
            return 0;
        }
        // Only new classes get an automatic stat line, such as "&712 objetos" for 12 items;
        // updated classes keep their old stats.
        if (old == null) def.stats.add("&7" + count + " objetos");

        // The file is written before the in-memory map changes, so a failed write leaves the
        // loaded class untouched.
        try {
            ClassManager.save(def, p.registryAccess());
        } catch (IOException e) {
            c.getSource().sendFailure(Component.literal("No se pudo guardar: " + e.getMessage()));
            return 0;
        }
        ClassManager.put(def);

        ok(c, (old == null ? "Clase creada: " : "Clase actualizada: ") + def.id
                + " (" + count + " objetos). Puedes editar su descripción en config/clases/"
                + def.id + ".json");
        return 1;
    }

    private static int delete(CommandContext<CommandSourceStack> c) {
        String id = StringArgumentType.getString(c, "id");
        // False only when the id isn't loaded; an existing file for an unloaded id is then left in
        // place.
        if (ClassManager.delete(id)) {
            ok(c, "Clase borrada: " + id);
            return 1;
        }
        c.getSource().sendFailure(Component.literal("No existe la clase " + id));
        return 0;
    }

    private static int reset(CommandContext<CommandSourceStack> c, ServerPlayer target) {
        ClassApplier.reset(target);
        ok(c, "Clase de " + target.getName().getString() + " reiniciada.");
        // Reopening the menu lets the target choose a new class right away.
        Net.openMenu(target);
        return 1;
    }

    private static int reload(CommandContext<CommandSourceStack> c) {
        // Rebuilds every class from disk. Players keep the bonuses they already hold, and apply
        // clears them by namespace when a new class is given.
        ClassManager.load(c.getSource().getServer().registryAccess());
        ok(c, "Clases recargadas: " + ClassManager.all().size());
        return 1;
    }
}
