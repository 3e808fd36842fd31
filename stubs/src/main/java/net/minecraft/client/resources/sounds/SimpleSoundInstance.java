// Stand-in for Minecraft 1.21.1: a sound to play, with pitch and volume.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

public class SimpleSoundInstance {
    private final String description;

    private SimpleSoundInstance(String description) {
        this.description = description;
    }

    /** Played at the listener, with no place in the world. */
    public static SimpleSoundInstance forUI(SoundEvent sound, float pitch, float volume) {
        return new SimpleSoundInstance(sound.getLocation() + " pitch " + pitch + " volume " + volume);
    }

    @Override
    public String toString() { return description; }
}
