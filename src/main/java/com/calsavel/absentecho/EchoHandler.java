package com.calsavel.absentecho;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Queue and scheduler are instance fields, so each registered instance keeps its own recordings
 * and thread.
 */
public class EchoHandler {

    private final Random random = new Random();
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    
    // Store recent sounds to replay
    private final Queue<SoundRecord> soundQueue = new LinkedList<>();

    private static class SoundRecord {
        SoundEvent event;
        BlockPos originalPos;
        
        SoundRecord(SoundEvent e, BlockPos p) {
            this.event = e;
            this.originalPos = p;
        }
    }

    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        if (event.getLevel().m_5776_()) return;
        
        // Very low chance to record a sound
        if (random.nextFloat() < 0.05f) {
            // Captured now because the playback task runs later, handed to the server thread.
            Level level = (Level) event.getLevel();
            SoundEvent breakSound = event.getState().m_60827_().m_56775_();
            
            soundQueue.add(new SoundRecord(breakSound, event.getPos()));

            // If we have enough saved, schedule playback
            if (soundQueue.size() > 5) {
                // Each add beyond five removes the oldest, so the queue stays at five. Playback
                // replays a sound recorded five recordings earlier: the sixth add plays back the
                // first.
                SoundRecord record = soundQueue.poll();
                
                // Play it back later
                scheduler.schedule(() -> level.m_7654_().execute(() -> {
                    // Play at a random offset from player
                    BlockPos playPos = event.getPlayer().m_20183_()
                        .m_7918_(random.nextInt(20) - 10, random.nextInt(5) - 2, random.nextInt(20) - 10);
                        
                    // The position is read when the task runs, so it follows the player. The x and
                    // z offsets are -10..9 and y is -2..2. The task fires 30 to 59 s after the
                    // break.
                    level.m_5594_(null, playPos, record.event, SoundSource.AMBIENT, 0.5f, 0.8f);
                }), 30 + random.nextInt(30), TimeUnit.SECONDS);
            }
        }
    }
}
