// Stand-in for Minecraft's GuiGraphicsExtractor: keeps the text drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    public record Text(int x, int y, String text) {}

    public final List<Text> texts = new ArrayList<>();

    public void centeredText(Font font, Component text, int x, int y, int color) {
        // Only the text and its centre point are kept; the font and colour arguments are ignored.
        texts.add(new Text(x, y, text.getString()));
    }
}
