// Stand-in for the game's class: the title screen and its main buttons.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {

    @Override
    protected void addWidgets() {
        for (String label : new String[] {"Singleplayer", "Multiplayer", "Options..."}) {
            children.add(new Button(Component.m_237113_(label)));
        }
    }
}
