/*
 * Exercises the server side of the class selector through the launcher: typed /clase commands and
 * their tab completion, the class files under config/clases, the join timer that opens the menu,
 * and the slug and colour helpers. Each test starts its own launcher over a JUnit temporary
 * folder. To set up a case, a test writes or deletes files there before start or before /clase
 * recargar. Results are read from the returned chat, tab and screen lines, from the files
 * themselves, and from the player's CLASS_ID attachment and max health.
 */
package com.example.classselector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Launcher;

/** The server-side jobs, typed into the launcher as a player would. */
class ServerJobsTest {

    @TempDir
    Path dir;

    /**
     * Each class id is the file name under config/clases, without .json.
     */
    private Path file(String id) {
        return dir.resolve("config/clases/" + id + ".json");
    }

    @Test
    void loadingRegistersCommandsPayloadsAndAttachment() throws Exception {
        Launcher game = Launcher.start(dir, "Dev", 4);
        // Completing /cla gives only clase, and a new player starts with the empty id, which means
        // no class.
        assertEquals("[tab] clase\n", game.line("tab /cla"));
        assertTrue(PayloadRegistrar.REGISTERED.keySet().containsAll(
                List.of(Net.OpenMenuPayload.TYPE.id(), Net.SelectPayload.TYPE.id())));
        assertEquals("", game.player.getData(ModAttachments.CLASS_ID));
    }

    @Test
    void unreadableFilesAreSkippedAndTheRestLoad() throws Exception {
        // The folder exists before start and only mago loads: the broken json and the file using
        // the slot key "mano" are skipped without stopping the rest, no default classes appear,
        // and &5 in the name becomes §5.
        Files.createDirectories(file("x").getParent());
        Files.writeString(file("rota"), "{ no es json");
        Files.writeString(file("ranura"), "{\"items\": {\"mano\": {\"id\": \"minecraft:bow\"}}}");
        Files.writeString(file("mago"), "{\"name\": \"&5Mago\"}");
        Launcher game = Launcher.start(dir, "Dev", 4);
        assertEquals("[chat] Clases (1):\n[chat]  - mago  §5Mago\n", game.line("/clase lista"));
    }

    @Test
    void listWithNoClassesAndMenuRefused() throws Exception {
        Launcher game = Launcher.start(dir, "Dev", 4);
        assertTrue(game.line("/clase lista").contains(" - guerrero  §6Guerrero"));
        // Deletes every class; lista and menu then both answer with the hint to create one, menu
        // in red.
        ClassManager.ids().forEach(ClassManager::delete);
        String hint = "No hay clases. Crea una con /clase crear <nombre>.";
        assertEquals("[chat] " + hint + "\n", game.line("/clase lista"));
        assertEquals("[chat] §c" + hint + "\n", game.line("/clase menu"));
    }

    @Test
    void createSavesInventoryAndRecreateReplacesOnlyItems() throws Exception {
        Launcher game = Launcher.start(dir, "Dev", 4);
        // An empty inventory is refused and no file is written.
        assertEquals("[chat] §cTu inventario está vacío.\n", game.line("/clase crear Vacio"));
        assertFalse(Files.exists(file("vacio")));

        game.line("/give Dev minecraft:bow");
        game.line("/give Dev minecraft:arrow 64");
        // The typed name slugs to caballero_oscuro; the file keeps the name as typed, a gray stat
        // line with the item count, and each item under its slot number, here the 64 arrows in
        // slot 1.
        assertTrue(game.line("/clase crear Caballero Oscuro!").contains("Clase creada: caballero_oscuro (2 objetos)"));
        JsonObject o = JsonParser.parseString(Files.readString(file("caballero_oscuro"))).getAsJsonObject();
        assertEquals("Caballero Oscuro!", o.get("name").getAsString());
        assertEquals("[\"&72 objetos\"]", o.get("stats").toString());
        assertEquals("{\"id\":\"minecraft:arrow\",\"count\":64}", o.getAsJsonObject("items").get("1").toString());

        game.line("/give Dev minecraft:torch 5");
        // A different spelling with the same slug updates that same file: name and stats stay, and
        // only the items are replaced, now three.
        assertTrue(game.line("/clase crear caballero oscuro").contains("Clase actualizada: caballero_oscuro (3 objetos)"));
        o = JsonParser.parseString(Files.readString(file("caballero_oscuro"))).getAsJsonObject();
        assertEquals("Caballero Oscuro!", o.get("name").getAsString());
        assertEquals("[\"&72 objetos\"]", o.get("stats").toString());
        assertEquals(3, o.getAsJsonObject("items").size());
    }

    @Test
    void deleteRemovesFileAndCompletesIds() throws Exception {
        Launcher game = Launcher.start(dir, "Dev", 4);
        // Ids complete from the loaded classes and narrow to the typed prefix; deleting removes
        // the file, and a second delete reports the class as missing.
        assertEquals("[tab] arquero guerrero minero\n", game.line("tab /clase borrar "));
        assertEquals("[tab] minero\n", game.line("tab /clase borrar m"));
        assertEquals("[chat] Clase borrada: minero\n", game.line("/clase borrar minero"));
        assertFalse(Files.exists(file("minero")));
        assertEquals("[chat] §cNo existe la clase minero\n", game.line("/clase borrar minero"));
    }

    @Test
    void resetClearsClassAndOwnModifiersAndResendsMenu() throws Exception {
        Launcher game = Launcher.start(dir, "Dev", 4);
        // Guerrero raises max health from 20 to 24, and a modifier from another namespace adds 1
        // more, giving 25; reset must drop only the class's own modifier, leaving 21, clear the id
        // and send the menu again.
        ClassApplier.apply(game.player, ClassManager.get("guerrero"));
        AttributeInstance health = game.player.getAttribute(BuiltInRegistries.ATTRIBUTE.getHolder(
                ResourceLocation.fromNamespaceAndPath("minecraft", "generic.max_health")).orElseThrow());
        health.addPermanentModifier(new AttributeModifier(ResourceLocation.fromNamespaceAndPath("otro", "x"),
                1, AttributeModifier.Operation.ADD_VALUE));
        assertEquals(25, game.player.getMaxHealth());

        assertTrue(game.line("/clase reset Dev").startsWith("[chat] Clase de Dev reiniciada.\n[screen] ELIGE TU CLASE"));
        assertEquals("", game.player.getData(ModAttachments.CLASS_ID));
        assertEquals(21, game.player.getMaxHealth());
        assertTrue(game.line("/clase reset Nadie").startsWith("[chat] §cNo player was found\n"));
    }

    @Test
    void reloadRereadsTheFolder() throws Exception {
        Launcher game = Launcher.start(dir, "Dev", 4);
        // Reload rereads the folder: adding mago and removing minero leaves three ids, in
        // alphabetical order.
        Files.writeString(file("mago"), "{}");
        Files.delete(file("minero"));
        assertEquals("[chat] Clases recargadas: 3\n", game.line("/clase recargar"));
        assertEquals(List.of("arquero", "guerrero", "mago"), ClassManager.ids());
    }

    @Test
    void playerBelowLevelTwoSeesOnlyMenuAndListAndChoosesOnce() throws Exception {
        Launcher game = Launcher.start(dir, "Steve", 0);
        // At level 0 only menu and lista are visible: recargar is missing from completion and runs
        // as an unknown command; once a class is set, the menu is refused.
        assertEquals("[tab] menu lista\n", game.line("tab /clase "));
        assertTrue(game.line("/clase recargar").startsWith("[chat] §cUnknown or incomplete command"));
        game.player.setData(ModAttachments.CLASS_ID, "arquero");
        assertEquals("[chat] §cYa elegiste una clase.\n", game.line("/clase menu"));
    }

    @Test
    void menuOpensOnceFortyTicksAfterJoiningWithoutClass() throws Exception {
        Launcher game = Launcher.start(dir, "Dev", 4);
        // The menu opens on the 40th tick after joining, not the 39th, and only once: after it is
        // closed, 100 more ticks bring nothing. A player who already has a class gets no menu at
        // all.
        assertEquals("", game.line("wait 39"));
        assertTrue(game.line("wait 1").startsWith("[screen] ELIGE TU CLASE"));
        Minecraft.getInstance().setScreen(null);
        assertEquals("", game.line("wait 100"));

        game = Launcher.start(dir, "Dev", 4);
        game.player.setData(ModAttachments.CLASS_ID, "arquero");
        assertEquals("", game.line("wait 40"));
    }

    @Test
    void slugAndColorCodes() {
        // "  Caballero Oscuro! " becomes caballero_oscuro: lower case, the inner space as _, and
        // nothing from the outer spaces or the !; with nothing usable left, the slug is clase. In
        // colour codes, & plus a code becomes §, while &x and a lone & stay as they are.
        assertEquals("caballero_oscuro", ClassManager.slug("  Caballero Oscuro! "));
        assertEquals("clase", ClassManager.slug("¡¡!!"));
        assertEquals("§6Oro &x & §lNegrita", ClassManager.colors("&6Oro &x & &lNegrita"));
    }
}
