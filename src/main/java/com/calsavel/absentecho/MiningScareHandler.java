/*
 * While m_20186_ is below 0 and f_46443_ is false, each player tick rolls a 0.5% chance to issue
 * SoundEvents.f_12442_ near the player. No phase is checked, so both START and END events roll.
 */
package com.calsavel.absentecho;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class MiningScareHandler {
    private final Random random = new Random();

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        if (player.m_20186_() < 0 && !player.m_9236_().f_46443_) {
            if (random.nextFloat() < 0.005f) {
                // nextInt excludes its bound, so offsets run -5 to 4 on x and z and -2 to 1 on y.
                BlockPos soundPos = player.m_20183_().m_7918_(random.nextInt(10)-5, random.nextInt(4)-2, random.nextInt(10)-5);
                player.m_9236_().m_5594_(null, soundPos, SoundEvents.f_12442_, SoundSource.BLOCKS, 1.0f, 0.5f);
            }
        }
    }
}
