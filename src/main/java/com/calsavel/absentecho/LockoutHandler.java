/*
 * On the client, hides every title-screen button whose m_6035_ text contains "multiplayer",
 * replaces any opened JoinMultiplayerScreen with a new TitleScreen, and on the pause screen
 * sometimes draws one of two text lines. Both handlers are static and are registered through the
 * class annotation, not in Main.
 */
package com.calsavel.absentecho;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = Main.MODID, value = Dist.CLIENT)
public class LockoutHandler {

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        if (event.getScreen() instanceof TitleScreen) {
            event.getListenersList().stream()
                    .filter(w -> w instanceof Button)
                    .map(w -> (Button) w)
                    .filter(b -> b.m_6035_().getString().toLowerCase().contains("multiplayer"))
                    .forEach(b -> b.f_93624_ = false);
        }
        if (event.getScreen() instanceof JoinMultiplayerScreen) {
            Minecraft.m_91087_().m_91152_(new TitleScreen());
        }
    }

    @SubscribeEvent
    public static void onScreenRender(ScreenEvent.Render.Post event) {
        if (event.getScreen() instanceof PauseScreen) {
            // Both rolls happen on every rendered frame, so how often the text appears follows the
            // frame rate; the second line sits at f_96543_ - 120 and f_96544_ - 20.
            if (Math.random() < 0.05) {
                event.getGuiGraphics().m_280056_(Minecraft.m_91087_().f_91062_, "STAY ALIVE", 10, 10, 0x550000, false);
            }
            if (Math.random() < 0.01) {
                event.getGuiGraphics().m_280056_(Minecraft.m_91087_().f_91062_, "YOU ARE NOT ALONE",
                        event.getScreen().f_96543_ - 120, event.getScreen().f_96544_ - 20, 0x440000, false);
            }
        }
    }
}
