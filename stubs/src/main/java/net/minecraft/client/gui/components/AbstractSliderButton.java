// Stand-in for Minecraft's AbstractSliderButton.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    @Override
    public void onClick(double mouseX, double mouseY) {
        double previous = value;
        // The click is mapped over the full width, while the game's slider leaves a 4-pixel margin
        // at each end.
        value = Mth.clamp((mouseX - getX()) / getWidth(), 0.0, 1.0);
        if (previous != value) applyValue();
        updateMessage();
    }
}
