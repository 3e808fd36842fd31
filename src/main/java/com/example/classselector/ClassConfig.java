/*
 * Declares one config option, the menu color theme with GREEN as the default, and builds the spec
 * in the static initializer. theme() returns the configured value, or GREEN whenever reading it
 * throws.
 */
package com.example.classselector;

import net.neoforged.neoforge.common.ModConfigSpec;

/** Configuración del mod: el tema de colores del menú. */
public final class ClassConfig {

    public static final ModConfigSpec SPEC;
    public static final ModConfigSpec.EnumValue<Theme> THEME;

    static {
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();
        THEME = b
                .comment("Tema de colores del menú de clases: GREEN, BLACK, BLUE o RED")
                .defineEnum("theme", Theme.GREEN);
        SPEC = b.build();
    }

    private ClassConfig() {}

    public static Theme theme() {
        try {
            return THEME.get();
        } catch (Exception e) {
            return Theme.GREEN;
        }
    }
}
