// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
    public final Font font = new Font();
    public Screen screen;

    public void setScreenAndShow(Screen screen) {
        this.screen = screen;
        // The size here is always 400 by 260, while the game passes the window's scaled size.
        screen.init(this, 400, 260);
    }
}
