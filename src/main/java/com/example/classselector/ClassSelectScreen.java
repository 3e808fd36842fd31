package com.example.classselector;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Full-screen class selector: a list on the left, and the selected class fully
 * explained on the right together with the loadout preview.
 *
 * The player model is drawn inside the panel, and only zooms in while a class
 * is selected.
 */
public class ClassSelectScreen extends Screen {

    /** Model zoom while a class is selected. */
    private static final float ZOOM_SELECTED = 1.15f;
    /** Play a soft tick when the hovered entry changes (previews that class). */
    private static final boolean HOVER_SOUND = true;

    /** Palette: the chosen theme (swap by setting Theme in the config). */
    private static Theme T() { return ClassConfig.theme(); }

    /**
     * Every menu sound goes through forUI, so it plays at the listener with no world position and
     * ignores where the player stands.
     */
    private static void play(SoundEvent sound, float pitch, float volume) {
        Minecraft.getInstance().getSoundManager()
                .play(SimpleSoundInstance.forUI(sound, pitch, volume));
    }

    private static void play(Holder<SoundEvent> sound, float pitch, float volume) {
        play(sound.value(), pitch, volume);
    }

    /**
     * Layout in GUI pixels. The list, the gap and the panel together are 118 + 16 + 172 = 306
     * wide, and that width is centred by left().
     */
    private static final int PER_PAGE = 8;
    private static final int LIST_W = 118;
    private static final int GAP = 16;
    private static final int PANEL_W = 172;   // narrow vertical panel
    private static final int PANEL_H = 240;   // tall + narrow -> a sleek portrait column

    /** Gear slots we swap to show the picked loadout on the player model. */
    private static final EquipmentSlot[] GEAR_SLOTS = {EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND,
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    private final List<ClassInfo> classes;
    private final long openedAt = System.currentTimeMillis();
    private final List<FlatButton> entries = new ArrayList<>();
    /**
     * -1 means nothing is picked yet. Otherwise it is an absolute index into classes, not a
     * position on the current page.
     */
    private int selected = -1;
    private int page = 0;
    /** Eased model zoom factor (1.0 = neutral). */
    private float zoom = 1f;
    /**
     * Starts at construction, so the first frame's delta is the time to first render.
     * renderBackground caps it at 0.1 s.
     */
    private long lastNanos = System.nanoTime();
    /**
     * Starts at -2, which never equals a real view or -1, so the first frame always counts as a
     * view change.
     */
    private int lastView = -2;
    private int lastHover = -1;

    public ClassSelectScreen(List<ClassInfo> classes) {
        super(Component.literal("ELIGE TU CLASE"));
        this.classes = classes;
    }

    private int left() {
        // If the window is narrower than 306 this turns negative and the layout runs off the left
        // edge. It is not clamped.
        return (width - LIST_W - GAP - PANEL_W) / 2;
    }

    private int panelTop() {
        // Clamped to 4 so that on short windows the panel sticks to the top and overflows at the
        // bottom rather than the top.
        return Math.max(4, (height - PANEL_H) / 2);
    }

    private int panelX() {
        return left() + LIST_W + GAP;
    }

    /** The screen must be dismissed via Confirm, not ESC. */
    @Override
    public boolean shouldCloseOnEsc() {
        return false;
    }

    /** Keep the world simulating while open. */
    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    protected void init() {
        build();
    }

    private void build() {
        // Each selection, undo or page change rebuilds every widget. Stale buttons would otherwise
        // keep their old active flags and callbacks.
        clearWidgets();
        entries.clear();
        int start = page * PER_PAGE;
        // Caps the last page, e.g. 19 classes with 8 per page puts page 2 at indices 16 to 18.
        int end = Math.min(classes.size(), start + PER_PAGE);

        for (int i = start; i < end; i++) {
            final int idx = i;
            FlatButton b = new FlatButton(left(), panelTop() + 26 + (i - start) * 24, LIST_W, 20,
                    Component.literal(ClassManager.colors(classes.get(i).name())),
                    x -> {
                        play(SoundEvents.UI_LOOM_SELECT_PATTERN, 1.0f, 0.9f);
                        // Starting from 1 means the eased zoom grows toward ZOOM_SELECTED over the
                        // next frames instead of jumping.
                        zoom = 1f; // start un-zoomed, ease in
                        selected = idx;
                        build();
                    }, Style.ENTRY);
            b.selectedEntry = idx == selected;
            // While a class is picked, every other entry is disabled, so the choice can only
            // change through the undo button.
            b.active = selected < 0 || idx == selected;
            entries.add(b);
            addRenderableWidget(b);
        }

        // paging (only active while not on the confirm view)
        if (classes.size() > PER_PAGE) {
            int y = panelTop() + PANEL_H - 20;
            FlatButton prev = new FlatButton(left(), y, 56, 18, Component.literal("<"),
                    x -> { play(SoundEvents.UI_BUTTON_CLICK, 1.0f, 0.6f); page--; build(); }, Style.SMALL);
            FlatButton next = new FlatButton(left() + 62, y, 56, 18, Component.literal(">"),
                    x -> { play(SoundEvents.UI_BUTTON_CLICK, 1.0f, 0.6f); page++; build(); }, Style.SMALL);
            // Paging is locked while a class is picked, because selected is an absolute index and
            // the panel must keep matching the highlighted entry.
            prev.active = page > 0 && selected < 0;
            next.active = end < classes.size() && selected < 0;
            addRenderableWidget(prev);
            addRenderableWidget(next);
        }

        // confirm / undo, only once a class is picked
        if (selected >= 0) {
            int y = panelTop() + PANEL_H - 26;
            addRenderableWidget(new FlatButton(panelX() + 8, y, 52, 18, Component.literal("Deshacer"),
                    x -> { play(SoundEvents.UI_BUTTON_CLICK, 0.7f, 0.8f); selected = -1; build(); }, Style.SMALL));
            addRenderableWidget(new FlatButton(panelX() + 64, y, PANEL_W - 72, 18,
                    Component.literal("CONFIRMAR"), x -> confirm(), Style.ACCENT));
        }
    }

    private void confirm() {
        // A guard for a stale press. The confirm button only exists while selected >= 0.
        if (selected < 0) return;
        // Feedback: armour-equip clang + level-up chime (subtle).
        play(SoundEvents.ARMOR_EQUIP_IRON, 1.0f, 1.0f);
        play(SoundEvents.PLAYER_LEVELUP, 1.2f, 0.5f);
        // The client only sends the id. The server looks it up again and decides whether the
        // choice is allowed.
        PacketDistributor.sendToServer(new Net.SelectPayload(classes.get(selected).id()));
        onClose();
    }

    // ------------------------------------------------------------- rendering

    @Override
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // The overlay fades in over 350 ms. The alpha ramps to 0xEE and is ORed over the theme's
        // RGB, whose alpha byte is zero.
        float a = Mth.clamp((System.currentTimeMillis() - openedAt) / 350f, 0f, 1f);
        g.fill(0, 0, width, height, ((int) (a * 0xEE) << 24) | T().overlay);

        int lx = left();
        int top = panelTop();
        Font font = Minecraft.getInstance().font;

        // plain list header (no box around the list)
        g.drawString(font, title, lx + 2, top + 6, T().bright);
        g.fill(lx, top + 18, lx + LIST_W, top + 19, T().bar);

        // hovered entry -> preview it (but don't hijack the model while confirming)
        int hover = -1;
        for (int i = 0; i < entries.size(); i++) {
            // Converts the page-relative button index into an absolute class index, so it can be
            // compared with selected.
            if (entries.get(i).isHovered()) hover = page * PER_PAGE + i;
        }
        int view = selected >= 0 ? selected : hover;

        // Soft tick whenever the hovered entry actually changes (not while
        // confirming, and only over real entries — `hover` is -1 off the list).
        if (HOVER_SOUND) {
            if (hover != lastHover) {
                if (hover >= 0 && selected < 0) {
                    play(SoundEvents.UI_BUTTON_CLICK, 1.7f, 0.18f);
                }
                lastHover = hover;
            }
        }

        // reset zoom on view change, then ease toward the target zoom
        if (view != lastView) {
            lastView = view;
            // Hover previews restart slightly zoomed out (0.88) and ease back to 1. A picked class
            // keeps its current zoom.
            if (selected < 0) zoom = 0.88f;
        }
        long now = System.nanoTime();
        // Clamped to 0.1 s so a stall or the first frame can't overshoot. At 60 fps each frame
        // closes about 20% of the gap.
        float dt = Math.min(0.1f, (now - lastNanos) / 1e9f);
        lastNanos = now;
        float target = selected >= 0 ? ZOOM_SELECTED : 1f;
        zoom += (target - zoom) * Math.min(1f, dt * 12f);

        // Everything below, including the panel itself, is drawn only while a class is hovered or
        // picked.
        if (view < 0 || view >= classes.size()) return;
        ClassInfo c = classes.get(view);

        // --- one vertical panel (model on top, info below) ---
        int px = panelX();
        int cx = px + PANEL_W / 2;
        g.fill(px - 1, top - 1, px + PANEL_W + 1, top + PANEL_H + 1, T().border);
        g.fill(px, top, px + PANEL_W, top + PANEL_H, T().panel);

        g.drawCenteredString(font, Component.literal(ClassManager.colors(c.name())), cx, top + 7, 0xFFFFFFFF);
        g.fill(px + 10, top + 19, px + PANEL_W - 10, top + 20, T().bar);

        // fixed-height model region inside the panel
        renderPlayer(g, px + 16, top + 22, px + PANEL_W - 16, top + 98, mouseX, mouseY, c);

        int y = top + 102;
        List<FormattedCharSequence> desc =
                font.split(Component.literal(ClassManager.colors(c.description())), PANEL_W - 20);
        // The description is capped at 3 lines and the stats at 4, so the text stays above the
        // fixed rows at +134 and +181.
        for (int i = 0; i < Math.min(desc.size(), 3); i++) {
            g.drawString(font, desc.get(i), cx - font.width(desc.get(i)) / 2, y, T().desc);
            y += 10;
        }

        // stats/gear only once the class is picked (clean preview until then)
        if (selected < 0) return;

        g.fill(px + 10, top + 134, px + PANEL_W - 10, top + 135, T().bar);
        y = top + 139;
        for (int i = 0; i < Math.min(c.stats().size(), 4); i++) {
            // Green for buffs (+...), red for debuffs (-...), grey for neutral.
            Component line = Component.literal(statLine(c.stats().get(i)));
            g.drawString(font, line, cx - font.width(line) / 2, y, 0xFFFFFFFF);
            y += 10;
        }

        g.drawCenteredString(font, Component.literal("Equipo inicial"), cx, top + 181, T().bright);
        int n = c.preview().size();
        // Centres n icons 16 wide with a 4 gap, e.g. 3 items span 56 px, starting 28 px left of
        // the centre.
        int ix = cx - (n * 20 - 4) / 2;
        for (ItemStack st : c.preview()) {
            g.renderItem(st, ix, top + 192);
            g.renderItemDecorations(font, st, ix, top + 192);
            ix += 20;
        }
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Screen.render draws renderBackground first, so the panel sits beneath the buttons.
        super.render(g, mouseX, mouseY, partialTick); // buttons + our background
    }

    /**
     * Live player model showing the class's gear, drawn in the box
     * (x1,y1)-(x2,y2). The player's own gear is restored afterwards.
     * Mouse-follow uses the vanilla helper; only the zoom is configured via scale.
     */
    private void renderPlayer(GuiGraphics g, int x1, int y1, int x2, int y2,
                              int mouseX, int mouseY, ClassInfo c) {
        LocalPlayer p = Minecraft.getInstance().player;
        if (p == null) return;
        // The real equipment is kept so it can be put back. The finally block restores it even if
        // rendering throws.
        ItemStack[] saved = new ItemStack[GEAR_SLOTS.length];
        for (int i = 0; i < GEAR_SLOTS.length; i++) saved[i] = p.getItemBySlot(GEAR_SLOTS[i]);
        try {
            for (int i = 0; i < GEAR_SLOTS.length; i++) {
                // The class gear maps to GEAR_SLOTS by position. Missing entries clear the slot,
                // and copies keep the shown stacks apart from the class's own list.
                ItemStack s = i < c.gear().size() ? c.gear().get(i).copy()
                        : ItemStack.EMPTY;
                p.setItemSlot(GEAR_SLOTS[i], s);
            }
            // Eased zoom factor.
            int scale = Math.round(34 * zoom);

            InventoryScreen.renderEntityInInventoryFollowsMouse(
                    g, x1, y1, x2, y2, scale, 0.0625f, mouseX, mouseY, p);
        } finally {
            for (int i = 0; i < GEAR_SLOTS.length; i++) p.setItemSlot(GEAR_SLOTS[i], saved[i]);
        }
    }

    /**
     * Colour a stat line by intent: if it already carries §-formatting, respect
     * it; otherwise green for "+" buffs, red for "-" debuffs, grey for neutral.
     */
    private static String statLine(String s) {
        String t = ClassManager.colors(s);
        // Any § code, even after placeholders are expanded, means the line's own colours win over
        // the sign-based ones.
        if (t.contains("§")) return t;
        if (t.startsWith("+")) return "§a" + t;
        if (t.startsWith("-")) return "§c" + t;
        return "§7" + t;
    }

    // ------------------------------------------------------------- button

    private enum Style { ENTRY, ACCENT, SMALL }

    /**
     * Single-pixel-line button. Uses vanilla logic (real click/hover/drag) but
     * draws its own look. `active == false` = disabled (rendered dim).
     */
    private static final class FlatButton extends Button {
        private final Style style;
        boolean selectedEntry;

        FlatButton(int x, int y, int w, int h, Component msg, OnPress onPress, Style style) {
            super(x, y, w, h, msg, onPress, DEFAULT_NARRATION);
            this.style = style;
        }

        /** Suppress vanilla's click sound; the screen plays its own sounds explicitly. */
        @Override
        public void playDownSound(SoundManager handler) {}

        @Override
        protected void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
            // Disabled buttons never look hovered.
            boolean hot = isHovered() && active;
            int x = getX();
            int y = getY();
            int w = getWidth();
            int h = getHeight();

            int fill = 0;
            int bar = T().bar;
            int text = T().text;

            switch (style) {
                case ENTRY -> {
                    if (selectedEntry) {
                        fill = T().fillSelected;
                        bar = T().barHot;
                        text = 0xFFFFFFFF;
                    } else if (hot) {
                        fill = T().fillHover;
                        bar = T().barHot;
                        text = 0xFFFFFFFF;
                    } else if (!active) {
                        bar = T().barDim;
                        text = T().textDim;
                    }
                }
                case ACCENT -> {
                    fill = hot ? T().fillSelected : T().accentBase;
                    bar = T().barHot;
                    text = 0xFFFFFFFF;
                }
                case SMALL -> {
                    fill = hot ? 0x40FFFFFF : 0x00000000;
                    bar = 0x00000000;
                    text = active ? (hot ? 0xFFFFFFFF : T().desc) : T().textDim;
                }
            }

            // A zero fill or bar means skip drawing, so fully transparent entries cost no fill
            // call.
            if (fill != 0) g.fill(x, y, x + w, y + h, fill);
            if (bar != 0) g.fill(x, y, x + 2, y + h, bar); // left accent line

            Font font = Minecraft.getInstance().font;
            g.drawCenteredString(font, getMessage(), x + w / 2, y + (h - 8) / 2,
                    text);
        }
    }
}
