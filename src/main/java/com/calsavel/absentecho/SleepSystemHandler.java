package com.calsavel.absentecho;

import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class SleepSystemHandler {
    private final Random random = new Random();
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Nothing in this class ever clears this flag once set.
     */
    private boolean nightLockActive = false;

    @SubscribeEvent
    public void onSleep(PlayerSleepInBedEvent event) {
        Player player = event.getEntity();
        if (player.m_9236_().f_46443_) return;

        // Nothing happens unless SharedState.isCoolboyOnline is set.
        if (SharedState.isCoolboyOnline) {
            // Днём без дождя ничего не делаем
            if (!player.m_9236_().m_46461_() || player.m_9236_().m_46471_()) {
                // onWorldTick holds the time only while both flags are true.
                SharedState.isWaitingForSleep = true;
                nightLockActive = true;

                // Статус сна
                player.m_5661_(Component.m_237113_("§eCoolboy67 is not sleeping"), true);

                // The first message comes 1 second after sleeping. Half the time a second message
                // follows 2 seconds later, 3 seconds in total. Both are handed to the server thread.
                scheduler.schedule(() -> player.m_9236_().m_7654_().execute(() -> {
                    player.m_213846_(Component.m_237113_("§e1/2 players sleeping"));
                    if (random.nextBoolean()) {
                        scheduler.schedule(() -> player.m_9236_().m_7654_().execute(() -> player.m_213846_(Component.m_237113_("<Coolboy67> no"))), 2, TimeUnit.SECONDS);
                    }
                }), 1, TimeUnit.SECONDS);
            }
        }
    }

    @SubscribeEvent
    public void onWorldTick(TickEvent.LevelTickEvent event) {
        // Only the START phase with f_46443_ false gets in here. The ServerLevel cast depends on
        // that check.
        if (event.phase == TickEvent.Phase.START && !event.level.f_46443_) {
            ServerLevel level = (ServerLevel) event.level;

            // This is re-checked every tick. While both flags stay set, the time is set back to
            // the current day's night each tick that m_46461_ is true.
            if (nightLockActive && SharedState.isWaitingForSleep && level.m_46461_()) {
                // Возвращаем время на ночь (Night Lock)
                level.m_8615_(level.m_46468_() - level.m_46468_() % 24000 + 18000);
            }
        }
    }
}
