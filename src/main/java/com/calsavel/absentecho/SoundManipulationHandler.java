/*
 * On the END phase of each client tick, while SharedState.isCoolboyOnline is set and f_91074_ is
 * not null, two independent rolls run: one sets the MASTER option value to 0.0 and shows a system
 * message, the other issues SoundEvents.f_12084_ at the f_91074_ position.
 */
package com.calsavel.absentecho;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = Main.MODID, value = Dist.CLIENT)
public class SoundManipulationHandler {
    private static final Random random = new Random();

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !SharedState.isCoolboyOnline) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        // 1. Иногда громкость падает до нуля без причин
        if (random.nextFloat() < 0.00005f) {
            mc.f_91066_.m_246669_(SoundSource.MASTER).m_231514_(0.0);
            mc.f_91074_.m_5661_(Component.m_237113_("§c[System] Audio Driver Failure."), true);
        }

        // 2. Иногда проигрываем замедленный звук у игрока
        if (random.nextFloat() < 0.0001f) {
            mc.f_91074_.m_9236_().m_5594_(mc.f_91074_, mc.f_91074_.m_20183_(), SoundEvents.f_12084_, SoundSource.RECORDS, 1.0f, 0.5f);
        }
    }
}
