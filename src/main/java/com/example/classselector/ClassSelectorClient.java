/*
 * Client-only mod entry point that registers NeoForge's generic configuration screen as this mod's
 * config screen, so its client settings can be edited in game.
 */
package com.example.classselector;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = ClassSelectorMod.MODID, dist = Dist.CLIENT)
public class ClassSelectorClient {

    public ClassSelectorClient(ModContainer container) {
        // Expose this mod's config in the Mods menu.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }
}
