/*
 * Once every 12000 of a player's f_19797_ ticks, at the END phase and only when f_46443_ is false,
 * a 40% roll swaps two random slots from indices 0 to 35 of the m_150109_ inventory.
 */
package com.calsavel.absentecho;

import java.util.Random;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class InventoryGaslightHandler {
    private final Random random = new Random();

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().f_46443_) return;

        // Раз в 12000 тиков игрока с шансом 40%
        if (player.f_19797_ % 12000 == 0) {
            if (random.nextFloat() < 0.4f) {
                // Просто перемещаем предметы местами
                int slot1 = random.nextInt(36);
                int slot2 = random.nextInt(36);

                ItemStack stack1 = player.m_150109_().m_8020_(slot1);
                ItemStack stack2 = player.m_150109_().m_8020_(slot2);

                // The swap is skipped only when both stacks report m_41619_; slot1 may equal
                // slot2, and then both writes put the same stack back in place.
                if (!stack1.m_41619_() || !stack2.m_41619_()) {
                    player.m_150109_().m_6836_(slot1, stack2);
                    player.m_150109_().m_6836_(slot2, stack1);
                }
            }
        }
    }
}
