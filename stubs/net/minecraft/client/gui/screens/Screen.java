// Stand-in for the game's class: a screen with its size and widgets.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.events.GuiEventListener;

public class Screen {
    public int f_96543_;
    public int f_96544_;
    public final List<GuiEventListener> children = new ArrayList<>();

    /** Sizes the screen and builds its widgets, as the client does when the screen is set. */
    public void init(int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        children.clear();
        addWidgets();
    }

    protected void addWidgets() {
    }
}
