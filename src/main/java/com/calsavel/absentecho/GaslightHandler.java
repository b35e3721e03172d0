package com.calsavel.absentecho;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Each field is per instance, and one instance serves every player. A fake footstep for one
 * player resets lastFootstepDistance for all of them, and soundQueue mixes breaks from every
 * player.
 */
public class GaslightHandler {
    private final Random random = new Random();
    /**
     * Delayed echoes wait on this single scheduler thread, in order of due time, and each is then
     * handed to the server thread to play outside the tick that queued it.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    // Очередь для отложенного проигрывания звуков (Ghost Memory)
    private final Queue<SoundRecord> soundQueue = new LinkedList<>();
    /**
     * Holds the f_19787_ value at the last fake footstep. Starting at 0, the first footstep can
     * fire once f_19787_ passes 400.
     */
    private int lastFootstepDistance = 0;

    /**
     * Holds a recorded break sound with its position. originalPos is stored, but the echo plays
     * near the player instead.
     */
    private static class SoundRecord {
        SoundEvent event;
        BlockPos originalPos;
        SoundRecord(SoundEvent e, BlockPos p) { this.event = e; this.originalPos = p; }
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase gets past this line, and only when f_46443_ is false. So each effect
        // below rolls at most once per player per tick.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) return;

        Player player = event.player;
        Level level = player.m_9236_();

        // 1. ЛОЖНЫЕ ШАГИ (Footsteps Gaslight)
        if (player.f_19787_ > lastFootstepDistance + 400 && random.nextFloat() < 0.002f) {
            BlockPos behind = player.m_20183_().m_5484_(player.m_6350_().m_122424_(), 3);
            level.m_5594_(null, behind, SoundEvents.f_12638_, SoundSource.AMBIENT, 0.9f, 0.5f);
            // The next footstep needs f_19787_ to grow by 400 more. The cast drops any fraction.
            lastFootstepDistance = (int) player.f_19787_;
        }

        // 2. ИНВЕНТАРЬ: ПЕРЕПУТЫВАЕТ СЛОТЫ
        if (player.f_19797_ % 12000 == 0) {
            // At 20 ticks per second (the 5-second comment below), this roll comes every 10
            // minutes of f_19797_ and passes 40% of the time.
            if (random.nextFloat() < 0.4f) {
                // Both indices fall in 0..35 and may be equal. Equal indices write the same stack
                // back unchanged.
                int slotA = random.nextInt(36);
                int slotB = random.nextInt(36);

                ItemStack stackA = player.m_150109_().m_8020_(slotA);
                ItemStack stackB = player.m_150109_().m_8020_(slotB);

                // The swap is skipped only when both slots are empty, so one item can move into an
                // empty slot.
                if (!stackA.m_41619_() || !stackB.m_41619_()) {
                    // Простое перемещение слотов в массиве игрока
                    player.m_150109_().m_6836_(slotA, stackB);
                    // stackA was read before the first write, so slot B still receives the
                    // original stack.
                    player.m_150109_().m_6836_(slotB, stackA);
                }
            }
        }

        // 3. ЭКО (THE VOID ECHO)
        if (player.f_19797_ % 18000 == 0 && random.nextFloat() < 0.15f) {
            BlockPos voicePos = player.m_20183_().m_5484_(player.m_6350_().m_122424_(), 1);
            level.m_5594_(null, voicePos, SoundEvents.f_11837_, SoundSource.HOSTILE, 1.0f, 0.5f);
        }

        if (player.f_19797_ % 100 == 0) { // Проверка раз в 5 секунд
            handleWorldCorruption(player, level);
        }
    }

    /**
     * This scans a 21x7x21 box (3087 positions), and only in 10% of calls. The first door or torch
     * changed ends the scan, so a call makes at most one change.
     */
    private void handleWorldCorruption(Player player, Level level) {
        BlockPos playerPos = player.m_20183_();
        int radius = 10;

        // Шанс коррупции 10%
        if (random.nextFloat() > 0.1f) return;

        for (int x = -radius; x <= radius; x++) {
            for (int y = -3; y <= 3; y++) {
                for (int z = -radius; z <= radius; z++) {
                    // Offsets are relative to playerPos. y runs from 3 below to 3 above.
                    BlockPos p = playerPos.m_7918_(x, y, z);

                    // Игнорируем блоки в радиусе 8 метров от игрока
                    if (player.m_20275_(p.m_123341_(), p.m_123342_(), p.m_123343_()) < 64) continue;

                    BlockState state = level.m_8055_(p);

                    // 1. ДВЕРИ: Закрываем открытые дверные створки
                    if (state.m_60734_() instanceof DoorBlock && state.m_61143_(DoorBlock.f_52727_)) {
                        if (random.nextFloat() < 0.05f) {
                            level.m_7731_(p, state.m_61124_(DoorBlock.f_52727_, false), 3);
                            level.m_5594_(null, p, SoundEvents.f_12626_, SoundSource.BLOCKS, 1.0f, 0.9f);
                            return; // Одно событие за проверку, чтобы не спамить
                        }
                    }

                    // 2. ФАКЕЛЫ: Тушим факелы
                    if (state.m_60713_(Blocks.f_50081_) || state.m_60713_(Blocks.f_50082_)) {
                        // At 0.1% per torch, most scans leave every torch alone.
                        if (random.nextFloat() < 0.001f) {
                            level.m_7471_(p, false);
                            level.m_5594_(null, p, SoundEvents.f_11937_, SoundSource.BLOCKS, 0.5f, 1.0f);
                            return;
                        }
                    }
                }
            }
        }
    }

    // 4. ГОЛОСА (Ghost Audio)
    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        // This runs only when m_5776_ is false, and then records 10% of breaks.
        if (!event.getLevel().m_5776_() && random.nextFloat() < 0.1f) {
            Level level = (Level) event.getLevel();
            SoundEvent type = event.getState().m_60827_().m_56775_(); // Берем звук ломаемого блока
            // Three records stay buffered, so each echo lags three recorded breaks behind.
            soundQueue.add(new SoundRecord(type, event.getPos()));

            if (soundQueue.size() > 3) {
                // The oldest record is played, not the one just added.
                SoundRecord record = soundQueue.poll();
                // Проигрываем через 15-34 секунды (Memory Latency)
                int delay = 15 + random.nextInt(20);
                // The task runs later on the server thread, using the event and level captured
                // at break time.
                scheduler.schedule(() -> level.m_7654_().execute(() -> {
                    if (event.getPlayer() != null) {
                        BlockPos playerPos = event.getPlayer().m_20183_();
                        // x and z offsets are in -8..7 and y in -3..2, so the echo lands near the
                        // player rather than at originalPos.
                        BlockPos ghostPos = playerPos.m_7918_(random.nextInt(16) - 8, random.nextInt(6) - 3, random.nextInt(16) - 8);
                        level.m_5594_(null, ghostPos, record.event, SoundSource.AMBIENT, 0.7f, 0.8f);
                    }
                }), delay, TimeUnit.SECONDS);
            }
        }
    }
}
