// Stand-in for the game's class: a level on the server side, whose day time can be set.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey dimension, String biome) {
        super(false, dimension, biome);
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    public void m_8615_(long time) {
        dayTime = time;
        System.out.println("day time set to " + time);
    }
}
