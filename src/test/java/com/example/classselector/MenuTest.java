/*
 * Drives the class menu on the client through the launcher's text lines ("click x y", "move x y",
 * "esc" and typed commands), then checks the log lines it returns for drawn text, items, sounds
 * and screens. Each test starts its own launcher over a JUnit temporary folder, so the class files
 * under config/clases belong to that test. openMenu types /clase menu right after start. Tests
 * that confirm a choice then read the server side: the inventory, max health and the CLASS_ID
 * attachment.
 */
package com.example.classselector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.EquipmentSlot;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Launcher;

/**
 * The menu on the client, through the launcher's mouse and keys. In its 480 x 270 window the
 * entries are centred at x 146, y 51 + 24 per entry (arquero, guerrero, minero, ...); the paging
 * at y 244 (x 115 and 177); Deshacer at 255,238 and CONFIRMAR at 335,238.
 */
class MenuTest {

    @TempDir
    Path dir;

    /**
     * Starts the launcher as the given player at the given level, then types /clase menu to open
     * the menu; tests that change class files before opening call Launcher.start themselves.
     */
    private Launcher openMenu(String name, int level) throws Exception {
        Launcher game = Launcher.start(dir, name, level);
        game.line("/clase menu");
        return game;
    }

    /**
     * Each part must appear in the output; a failure names the missing part and prints the whole
     * output.
     */
    private static void assertShows(String out, String... parts) {
        for (String p : parts) assertTrue(out.contains(p), p + " not in\n" + out);
    }

    @Test
    void eightClassesAPageWithPagingAndStatColours() throws Exception {
        Launcher game = Launcher.start(dir, "Dev", 4);
        // The three default classes (arquero, guerrero, minero) plus z1 to z6 make nine, so page
        // one ends at z5 and z6 sits alone on page two.
        Files.writeString(dir.resolve("config/clases/z1.json"), "{\"stats\": [\"+1 fuerza\", \"-1 vida\", \"lenta\", \"&bpropio\"]}");
        for (int i = 2; i <= 6; i++) Files.writeString(dir.resolve("config/clases/z" + i + ".json"), "{}");
        game.line("/clase recargar");
        String out = game.line("/clase menu");
        assertShows(out, "\"z5\"", "\">\"");
        assertFalse(out.contains("\"z6\""));
        out = game.line("click 177 244");
        assertShows(out, "\"z6\"");
        assertFalse(out.contains("\"z5\""));
        game.line("click 115 244");
        // After paging back, y 123 is the fourth entry (51 + 3 x 24), which is z1; a + line shows
        // in §a, a - line in §c, a plain line in §7, and a line with its own &b code keeps that
        // colour.
        assertShows(game.line("click 146 123"), "\"§a+1 fuerza\"", "\"§c-1 vida\"", "\"§7lenta\"", "\"§bpropio\"");
    }

    @Test
    void hoverPreviewsNameGearAndDescription() throws Exception {
        Launcher game = openMenu("Dev", 4);
        // y 75 is the second entry, guerrero; hovering alone plays the click sound and shows the
        // name, worn gear and description, but not the starting equipment.
        String out = game.line("move 146 75");
        assertShows(out, "[sound] minecraft:ui.button.click pitch 1.7", "text \"§6Guerrero\" 283,22",
                "wearing [MAINHAND=1 minecraft:iron_sword, OFFHAND=1 minecraft:shield, FEET=1 minecraft:iron_boots",
                "text \"pesada.\"");
        assertFalse(out.contains("Equipo inicial"));
        // Moving within the same entry plays no second sound, and the preview gear is never put on
        // the player, whose head slot stays empty.
        assertFalse(game.line("move 146 75").contains("[sound]"));
        assertTrue(Minecraft.getInstance().player.getItemBySlot(EquipmentSlot.HEAD).isEmpty());
    }

    @Test
    void clickSelectsLocksTheOthersAndUndoClears() throws Exception {
        Launcher game = openMenu("Dev", 4);
        // A click selects guerrero and adds its stats, its starting items with their counts, and
        // the two buttons.
        assertShows(game.line("click 146 75"), "\"§c+2 corazones\"", "\"Equipo inicial\"",
                "item 16 minecraft:cooked_beef", "text \"16\"", "\"Deshacer\"", "\"CONFIRMAR\"");
        // Clicking arquero while guerrero is selected changes nothing: the preview still shows
        // Guerrero.
        assertShows(game.line("click 146 51"), "text \"§6Guerrero\" 283,22");
        // After escape the log shows the screen titled ELIGE TU CLASE; Deshacer then clears the
        // choice, so CONFIRMAR is no longer drawn.
        assertShows(game.line("esc"), "[screen] ELIGE TU CLASE");
        assertFalse(game.line("click 255 238").contains("CONFIRMAR"));
    }

    @Test
    void confirmAppliesTheClassOnTheServerWithoutStacking() throws Exception {
        Launcher game = Launcher.start(dir, "Dev", 4);
        Path guerrero = dir.resolve("config/clases/guerrero.json");
        // Adds a give command to guerrero's file and reloads, so the check can see where the
        // command's items land and that %player% becomes the name.
        Files.writeString(guerrero, Files.readString(guerrero)
                .replace("\"commands\": []", "\"commands\": [\"give %player% minecraft:diamond 3\"]"));
        game.line("/clase recargar");
        game.line("/give Dev minecraft:dirt");
        game.line("/clase menu");
        game.line("click 146 75");
        // Confirming prints only the chat line and the two sounds; the dirt given earlier stays in
        // slot 0, the class items follow it, the command's diamonds come after them in slot 3, and
        // the helmet goes to slot 39.
        assertEquals("[chat] Elegiste la clase §6Guerrero\n"
                + "[sound] minecraft:item.armor.equip_iron pitch 1.0 volume 1.0\n"
                + "[sound] minecraft:entity.player.levelup pitch 1.2 volume 0.5\n", game.line("click 335 238"));
        assertShows(game.line("inv"), "slot 0: 1 minecraft:dirt", "slot 1: 1 minecraft:iron_sword",
                "slot 2: 16 minecraft:cooked_beef", "slot 3: 3 minecraft:diamond", "slot 39: 1 minecraft:iron_helmet",
                "health 24.0/24.0");
        assertEquals("guerrero", game.player.getData(ModAttachments.CLASS_ID));

        // A level 4 player may choose again; the second confirm still leaves 24 health, so the
        // class modifiers replace each other rather than add up.
        game.line("/clase menu");
        game.line("click 146 75");
        game.line("click 335 238");
        assertShows(game.line("inv"), "health 24.0/24.0");
    }

    @Test
    void aSecondChoiceFromAPlayerBelowLevelTwoIsIgnored() throws Exception {
        // Steve at level 0 confirms arquero and then sends a select payload straight to the
        // server, bypassing the menu; the server keeps arquero, and health stays 20.
        Launcher game = openMenu("Steve", 0);
        game.line("click 146 51");
        game.line("click 335 238");
        PacketDistributor.sendToServer(new Net.SelectPayload("guerrero"));
        assertEquals("arquero", game.player.getData(ModAttachments.CLASS_ID));
        assertEquals(20, game.player.getMaxHealth());
    }

    @Test
    void themeComesFromTheClientConfig() throws Exception {
        Launcher game = openMenu("Dev", 4);
        // The panel colour is logged as eight hex digits; without a toml it is the green theme's
        // colour.
        assertShows(game.line("move 146 75"), String.format("#%08X", Theme.GREEN.panel));
        Path toml = dir.resolve("config/classselector-client.toml");
        Files.writeString(toml, "theme = \"BLUE\"\n");
        // loadConfigs rereads the toml; the finally block deletes the file and reloads again, so
        // the theme returns to its default even when the check fails.
        Launcher.loadConfigs();
        try {
            assertShows(game.line("move 146 75"), String.format("#%08X", Theme.BLUE.panel));
        } finally {
            Files.delete(toml);
            Launcher.loadConfigs();
        }
        // next() cycles the themes: after RED comes GREEN.
        assertEquals(Theme.GREEN, Theme.RED.next());
    }

    @Test
    void configScreenFactoryBuildsTheModsConfigurationScreen() throws Exception {
        Launcher.start(dir, "Dev", 4);
        ModContainer mod = Launcher.MODS.get(ClassSelectorMod.MODID);
        // The mod's container carries a config screen factory; even with a null parent, that
        // factory builds NeoForge's ConfigurationScreen.
        Screen screen = mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod, null);
        assertInstanceOf(ConfigurationScreen.class, screen);
        assertEquals("classselector configuration", screen.getTitle().getString());
    }
}
