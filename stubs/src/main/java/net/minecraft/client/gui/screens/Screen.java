// Stand-in for Minecraft 1.21.1: a screen: background, then its widgets; a click goes to the
// first widget that takes it; Escape closes it where shouldCloseOnEsc.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;
    private final List<Button> renderables = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() { return title; }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        clearWidgets();
        init();
    }

    protected void init() {}

    protected void clearWidgets() { renderables.clear(); }

    protected <T extends Button> T addRenderableWidget(T widget) {
        renderables.add(widget);
        return widget;
    }

    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        renderBackground(g, mouseX, mouseY, partialTick);
        for (Button b : renderables) b.render(g, mouseX, mouseY, partialTick);
    }

    /**
     * Draws nothing in this stub, where the game's screen draws its menu background.
     */
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {}

    /**
     * A click taken here sets no focus or dragging, as the game's screen does.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (Button b : renderables) {
            if (b.mouseClicked(mouseX, mouseY, button)) return true;
        }
        return false;
    }

    /** 256 is Escape. */
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Only Escape is handled; the game's screen also moves focus with Tab.
        if (keyCode != 256 || !shouldCloseOnEsc()) return false;
        onClose();
        return true;
    }

    public void onClose() { minecraft.setScreen(null); }

    public boolean shouldCloseOnEsc() { return true; }

    public boolean isPauseScreen() { return true; }
}
