// Stand-in for the game's class: a labelled button, visible or hidden.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public class Button implements GuiEventListener {
    private final Component message;
    public volatile boolean f_93624_ = true;

    public Button(Component message) {
        this.message = message;
    }

    public Component m_6035_() {
        return message;
    }
}
