/*
 * Every 2400 level ticks, on the END phase and only when f_46443_ is false, visits each player in
 * m_6907_, may issue a sound behind them, then scans a box of blocks around them. Only positions
 * where m_20275_ exceeds 64 are changed: open doors may be shut and f_50081_ blocks removed, each
 * rolled per block, and nothing stops after the first change, so one pass can alter many blocks.
 */
package com.calsavel.absentecho;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class WorldCorruptionHandler {

    private final Random random = new Random();

    @SubscribeEvent
    public void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.level.f_46443_) return;

        // Раз в 2400 тиков (2 минуты)
        if (event.level.m_46467_() % 2400 != 0) return;

        event.level.m_6907_().forEach(player -> {
            Level level = player.m_9236_();
            BlockPos pos = player.m_20183_();

            // This runs every 2400 ticks, so exactly one run falls in the first 2400 of every 18000
            // ticks of f_19797_, whatever the level time was when the player joined.
            if (player.f_19797_ % 18000 < 2400 && random.nextFloat() < 0.15f) {
                BlockPos behind = pos.m_5484_(player.m_6350_().m_122424_(), 1);
                level.m_5594_(null, behind, SoundEvents.f_11837_, SoundSource.AMBIENT, 1.0f, 0.5f);
            }

            // Upper bounds are exclusive, so x and z run -15 to 14 and y -5 to 4: 30 × 10 × 30 =
            // 9000 positions read per player on each pass.
            for (int x = -15; x < 15; x++) {
                for (int y = -5; y < 5; y++) {
                    for (int z = -15; z < 15; z++) {
                        BlockPos p = pos.m_7918_(x, y, z);
                        BlockState state = level.m_8055_(p);

                        // A position where m_20275_ is exactly 64 is also left alone.
                        if (player.m_20275_(p.m_123341_(), p.m_123342_(), p.m_123343_()) > 64) {

                            // Закрытие дверей (20% шанс)
                            if (state.m_60734_() instanceof DoorBlock && state.m_61143_(DoorBlock.f_52727_)) {
                                // Each open door position rolls 20% on every pass, unlike
                                // GaslightHandler, which returns after its first change.
                                if (random.nextFloat() < 0.2f) {
                                    level.m_7731_(p, state.m_61124_(DoorBlock.f_52727_, false), 3);
                                    level.m_5594_(null, p, SoundEvents.f_12626_, SoundSource.BLOCKS, 1.0f, 0.8f);
                                }
                            } else if (state.m_60713_(Blocks.f_50081_) && random.nextFloat() < 0.05f) {
                                // Тушим факелы
                                level.m_7471_(p, false);
                                level.m_5594_(null, p, SoundEvents.f_11937_, SoundSource.BLOCKS, 0.2f, 1.0f);
                            }
                        }
                    }
                }
            }
        });
    }
}
