// Stand-in for Minecraft 1.21.1: the client: its player, open screen, font and sounds, in a
// window of 480 x 270 GUI pixels (1920 x 1080 at GUI scale 4).
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;

public class Minecraft {
    public static final int GUI_WIDTH = 480;
    public static final int GUI_HEIGHT = 270;
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    public LocalPlayer player;
    public Screen screen;
    /** Set by the launcher when it opens the singleplayer world. */
    public MinecraftServer singleplayerServer;
    private final SoundManager soundManager = new SoundManager();

    public static Minecraft getInstance() { return INSTANCE; }

    public SoundManager getSoundManager() { return soundManager; }

    public MinecraftServer getSingleplayerServer() { return singleplayerServer; }

    public void setScreen(Screen screen) {
        // Null just clears; the game may open title or death screens.
        this.screen = screen;
        if (screen != null) screen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }
}
