// Stand-in for the game's class: the client's font.
package net.minecraft.client.gui;

public class Font {
}
