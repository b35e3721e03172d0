/*
 * Runs the host from tick 0: after 1200 ticks Coolboy67 is still offline, by tick 3600 he is
 * online, and 3600 more ticks bring no second join message. The join also plays f_12497_ at 0 64
 * 0.
 */
package com.calsavel.absentecho;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import example.Example;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;

class JoinTest extends JobTest {

    @Test
    void coolboyJoinsOnceBetween1200And3599Ticks() {
        Example.tick(1200);
        assertFalse(SharedState.isCoolboyOnline);
        Example.tick(2400);
        assertTrue(SharedState.isCoolboyOnline);
        Example.tick(3600);
        assertEquals(1, Example.player.messages.stream().filter("§eCoolboy67 joined the game"::equals).count());
        assertTrue(played(sound -> sound.sound() == SoundEvents.f_12497_ && sound.pos().equals(new BlockPos(0, 64, 0))));
    }
}
