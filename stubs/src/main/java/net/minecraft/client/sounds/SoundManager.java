// Stand-in for Minecraft 1.21.1: plays nothing; notes each sound until the launcher prints it.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;

public class SoundManager {
    public final List<String> played = new ArrayList<>();

    public void play(SimpleSoundInstance sound) { played.add(sound.toString()); }
}
