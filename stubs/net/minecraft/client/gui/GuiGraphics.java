// Stand-in for the game's class: what a frame draws; text drawn is kept and printed.
package net.minecraft.client.gui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GuiGraphics {
    public final List<String> drawn = new CopyOnWriteArrayList<>();

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        drawn.add(text);
        System.out.println("drawn \"" + text + "\" at " + x + " " + y + " in #" + Integer.toHexString(color));
        return x;
    }
}
