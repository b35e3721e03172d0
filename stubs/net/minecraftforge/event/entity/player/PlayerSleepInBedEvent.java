// Stand-in for Forge's event: a player lies down in a bed.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class PlayerSleepInBedEvent extends Event {
    private final Player player;

    public PlayerSleepInBedEvent(Player player) {
        this.player = player;
    }

    public Player getEntity() {
        return player;
    }
}
