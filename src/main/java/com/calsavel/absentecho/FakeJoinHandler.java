/*
 * Waits a random number of player ticks, then announces a fake join once, sets the shared online
 * flag that the chat handler reads and records the join time.
 */
package com.calsavel.absentecho;

import java.util.Random;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class FakeJoinHandler {

    private final Random random = new Random();
    private boolean joined = false;
    /**
     * 1200 to 3599 ticks, compared with each player's own f_19797_.
     */
    private int joinDelay = 1200 + random.nextInt(2400); // 60–180 sec

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase with f_46443_ false gets past this.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) return;
        
        Player player = event.player;

        // Wait until delay passes, then "join" the world
        if (player.f_19797_ > joinDelay && !joined) {
            player.m_213846_(Component.m_237113_("§eCoolboy67 joined the game"));
            player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12497_, SoundSource.MASTER, 1f, 1f);
            
            // Enable the AI systems
            SharedState.isCoolboyOnline = true;
            SharedState.joinedTime = System.currentTimeMillis();
            
            // Instance-wide, so the first player past the delay triggers the only announcement.
            joined = true;
        }
    }
}
