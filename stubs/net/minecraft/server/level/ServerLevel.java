// Stand-in for the game's class: a level on the server side, whose day time can be set.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

public class ServerLevel extends Level {

    public ServerLevel(ResourceKey dimension, Biome biome) {
        super(false, dimension, biome);
    }

    public void m_8615_(long time) {
        dayTime = time;
        System.out.println("day time set to " + time);
    }
}
