// Stand-in for the game's interface: a widget of a screen.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
}
