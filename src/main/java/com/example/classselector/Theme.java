package com.example.classselector;

/**
 * Preset colour palettes for the class-select menu. The chosen theme shifts
 * the overlay, panel, borders and accents together. Each field is a
 * 0xAARRGGBB int (the overlay's alpha is supplied by the fade-in).
 */
public enum Theme {
    //          label    overlay      panel        border       bright       bar          barHot       barDim       fillHover    fillSelected accentBase   text         textDim      desc
    GREEN ("Verde",  0x0006100A, 0xF00A150C, 0xFF5DA03A, 0xFF55FF55, 0xFF3E7A2B, 0xFF7DE05A, 0xFF1F3A1A, 0xFF2D6B22, 0xFF3A8A2C, 0xFF24521C, 0xFFD6EFCB, 0xFF4F6B4A, 0xFFA9C7A0),
    /**
     * BLACK's overlay RGB is zero, so its backdrop is pure black at the faded alpha.
     */
    BLACK ("Negro",  0x00000000, 0xF00C0C0C, 0xFF8A8A8A, 0xFFFFFFFF, 0xFF555555, 0xFFE0E0E0, 0xFF2A2A2A, 0xFF3A3A3A, 0xFF505050, 0xFF2A2A2A, 0xFFDDDDDD, 0xFF666666, 0xFFAAAAAA),
    BLUE  ("Azul",   0x0004070F, 0xF00A1020, 0xFF3C78D8, 0xFF55AAFF, 0xFF2A5599, 0xFF6FB3FF, 0xFF16264A, 0xFF1F4488, 0xFF2B5FB3, 0xFF183A70, 0xFFD0E2FF, 0xFF475A7A, 0xFFA0B8DA),
    RED   ("Rojo",   0x00100404, 0xF0160A0A, 0xFFC83C3C, 0xFFFF5555, 0xFF8A2A2A, 0xFFFF7070, 0xFF3F1818, 0xFF7A1F1F, 0xFFA82B2B, 0xFF601818, 0xFFF5D0D0, 0xFF7A4A4A, 0xFFDDA5A5);

    /** Human-readable name of the theme. */
    public final String label;
    /**
     * Colours are 0xAARRGGBB. The overlay keeps a zero alpha byte because the screen ORs in its
     * own fade alpha.
     */
    public final int overlay, panel, border, bright, bar, barHot, barDim;
    public final int fillHover, fillSelected, accentBase, text, textDim, desc;

    Theme(String label, int overlay, int panel, int border, int bright,
          int bar, int barHot, int barDim,
          int fillHover, int fillSelected, int accentBase,
          int text, int textDim, int desc) {
        this.label = label;
        this.overlay = overlay;
        this.panel = panel;
        this.border = border;
        this.bright = bright;
        this.bar = bar;
        this.barHot = barHot;
        this.barDim = barDim;
        this.fillHover = fillHover;
        this.fillSelected = fillSelected;
        this.accentBase = accentBase;
        this.text = text;
        this.textDim = textDim;
        this.desc = desc;
    }

    /** The next theme, wrapping around. */
    public Theme next() {
        Theme[] v = values();
        // Modulo wraps the last constant back to the first, e.g. RED goes to GREEN.
        return v[(ordinal() + 1) % v.length];
    }

    /** Shows just the name. */
    @Override
    public String toString() {
        return label;
    }
}
