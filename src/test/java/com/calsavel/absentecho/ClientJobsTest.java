/*
 * Exercises the client-side jobs by posting client tick events straight to the Forge bus and by
 * driving screens and render events through Example.act. It then checks the local player's action
 * bar and sounds, a sound option value, the visible title-screen buttons and the text drawn
 * through GuiGraphics.
 */
package com.calsavel.absentecho;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import example.Example;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

class ClientJobsTest extends JobTest {

    @Test
    void soundDriverFailsAndSlowedSoundsPlay() {
        SharedState.isCoolboyOnline = true;
        LocalPlayer me = Example.minecraft.f_91074_;
        // Up to three million END client ticks are posted without the rest of Example.tick,
        // stopping once both the action bar and the client level's sounds are non-empty.
        for (int i = 0; i < 3_000_000 && (me.actionBar.isEmpty() || me.m_9236_().sounds.isEmpty()); i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
        // distinct() lets the failure text have been shown several times, but no other action bar
        // text may appear.
        assertEquals(List.of("§c[System] Audio Driver Failure."), me.actionBar.stream().distinct().toList());
        // The MASTER value read through f_91066_.m_246669_ must be 0.0 after the failure.
        assertEquals(0.0, Example.minecraft.f_91066_.m_246669_(SoundSource.MASTER).get());
        // The sound must play in RECORDS at the local player's own m_20183_ position.
        assertTrue(me.m_9236_().sounds.stream().anyMatch(sound -> sound.sound() == SoundEvents.f_12084_
                && sound.source() == SoundSource.RECORDS && sound.pos().equals(me.m_20183_())));
    }

    @Test
    void multiplayerIsLockedAndThePauseScreenWhispers() throws Exception {
        Example.act("screen title");
        // Only buttons whose f_93624_ is true are listed, so any other title-screen buttons must
        // be hidden, leaving exactly these two in this order.
        assertEquals(List.of("Singleplayer", "Options..."), Example.minecraft.screen.children.stream()
                .map(widget -> (Button) widget).filter(button -> button.f_93624_).map(button -> button.m_6035_().getString()).toList());
        Example.act("screen multiplayer");
        // Asking for the multiplayer screen must end with a TitleScreen shown instead.
        assertInstanceOf(TitleScreen.class, Example.minecraft.screen);
        Example.act("screen pause");
        // Renders in batches of 100 frames, up to 1000 batches, until both lines are among the
        // drawn text.
        for (int i = 0; i < 1000 && !Example.graphics.drawn.containsAll(List.of("STAY ALIVE", "YOU ARE NOT ALONE")); i++) {
            Example.act("render 100");
        }
        assertTrue(Example.graphics.drawn.containsAll(List.of("STAY ALIVE", "YOU ARE NOT ALONE")));
    }
}
