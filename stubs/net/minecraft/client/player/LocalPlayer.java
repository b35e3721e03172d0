// Stand-in for the game's class: the client's own player, in the client's level.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {

    public LocalPlayer(Level level, String name) {
        super(level, name);
    }
}
