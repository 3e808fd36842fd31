// Stand-in for NeoForge 21.1: a mod's config values; reading one before the config is loaded
// fails, as in NeoForge.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

public class ModConfigSpec {
    private UnmodifiableConfig config;

    /** The loaded file, or null while none is loaded. */
    public void acceptConfig(UnmodifiableConfig config) {
        this.config = config;
    }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();

        /** Comments go into a written file; the stand-in writes none. */
        public Builder comment(String comment) { return this; }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String path, V defaultValue) {
            return new EnumValue<>(spec, path, defaultValue);
        }

        public ModConfigSpec build() { return spec; }
    }

    public static class EnumValue<T extends Enum<T>> {
        private final ModConfigSpec spec;
        private final String path;
        private final T defaultValue;

        EnumValue(ModConfigSpec spec, String path, T defaultValue) {
            this.spec = spec;
            this.path = path;
            this.defaultValue = defaultValue;
        }

        /** The file's value; the default where it is missing or not one of the constants. */
        public T get() {
            if (spec.config == null) throw new IllegalStateException("Cannot get config value before config is loaded.");
            Object raw = spec.config.get(path);
            for (T constant : defaultValue.getDeclaringClass().getEnumConstants()) {
                if (constant.name().equals(String.valueOf(raw))) return constant;
            }
            return defaultValue;
        }
    }
}
