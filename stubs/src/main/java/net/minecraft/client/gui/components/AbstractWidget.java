// Stand-in for Minecraft's AbstractWidget; drawn as its message.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private final int x, y, width, height;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() { return x; }

    public int getY() { return y; }

    public int getWidth() { return width; }

    public Component getMessage() { return message; }

    public void setMessage(Component message) { this.message = message; }

    public void onClick(double mouseX, double mouseY) {}

    public void extractRenderState(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Only the message in brackets is drawn, while the game's widgets draw their own look.
        guiGraphics.centeredText(null, Component.literal("[" + message.getString() + "]"), x + width / 2, y + height / 2, 0xFFFFFF);
    }
}
