// Stand-in for Minecraft 1.21.1: the sounds the mod plays (two are holders, as in 1.21.1).
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    /**
     * Direct holders here; the game's are registry references.
     */
    public static final Holder<SoundEvent> UI_BUTTON_CLICK = Holder.direct(sound("ui.button.click"));
    public static final Holder<SoundEvent> ARMOR_EQUIP_IRON = Holder.direct(sound("item.armor.equip_iron"));
    public static final SoundEvent UI_LOOM_SELECT_PATTERN = sound("ui.loom.select_pattern");
    public static final SoundEvent PLAYER_LEVELUP = sound("entity.player.levelup");

    private static SoundEvent sound(String path) {
        return SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minecraft", path));
    }
}
