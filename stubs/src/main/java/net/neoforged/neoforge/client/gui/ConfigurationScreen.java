// Stand-in for NeoForge's ConfigurationScreen: lists the config values.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigurationScreen extends Screen {
    private final ModContainer mod;

    /**
     * The parent screen is ignored here; NeoForge's screen keeps it to return to on close.
     */
    public ConfigurationScreen(ModContainer mod, Screen parent) {
        super(Component.literal(mod.getModId() + " configuration"));
        this.mod = mod;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.centeredText(font, title, width / 2, 5, 0xFFFFFF);
        int y = 5;
        for (ModConfigSpec spec : mod.getConfigs().values()) {
            for (ModConfigSpec.ConfigValue<?> value : spec.getValues()) {
                guiGraphics.centeredText(font, Component.literal(String.join(".", value.getPath()) + " = " + value.get()), width / 2, y += 10, 0xFFFFFF);
            }
        }
    }
}
