// Stand-in for the game's client: its player, connection, options, font and current screen.
// Setting a screen builds its buttons and posts ScreenEvent.Init.Post, as Forge does.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static Minecraft instance;

    public volatile LocalPlayer f_91074_;
    private volatile ClientPacketListener connection;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public volatile Screen screen;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    /** The client joins a world: its player and its connection; null for both outside one. */
    public void join(LocalPlayer player, ClientPacketListener connection) {
        this.f_91074_ = player;
        this.connection = connection;
    }

    public ClientPacketListener m_91403_() {
        return connection;
    }

    public void m_91152_(Screen screen) {
        this.screen = screen;
        System.out.println("screen set: " + screen.getClass().getSimpleName());
        screen.init(427, 240);
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(screen, screen.children));
    }
}
