/*
 * Drives the fake player's reactions through the Example host, with SharedState.isCoolboyOnline
 * set true once for the whole class. Each test feeds actions through Example.act or ticks, then
 * checks the player's received messages at once or with await, which keeps running server tasks
 * until the condition holds or the timeout fails the test. online() runs after JobTest.startHost
 * because JUnit runs a superclass's @BeforeAll methods first.
 */
package com.calsavel.absentecho;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import example.Example;
import net.minecraft.sounds.SoundEvents;

/** The jobs of a Coolboy67 who is online already. */
class ChatJobsTest extends JobTest {

    /**
     * The flag is set once per class rather than per test, and no test here sets it back to false.
     */
    @BeforeAll
    static void online() {
        SharedState.isCoolboyOnline = true;
    }

    @Test
    void fakeAdvancementsWhileOnline() {
        // Ticks in batches of 1000, up to 200 batches (200,000 ticks), and stops once any
        // advancement line from Coolboy67 appears; the assertion below also requires the §a colour
        // code right after the bracket.
        for (int i = 0; i < 200 && Example.player.messages.stream().noneMatch(m -> m.startsWith("Coolboy67 has made the advancement")); i++) {
            Example.tick(1000);
        }
        assertTrue(Example.player.messages.stream().anyMatch(m -> m.startsWith("Coolboy67 has made the advancement §a[")));
    }

    @Test
    void repliesToChat() throws Exception {
        Example.act("any food?");
        // Plain text falls to the default branch of Example.act, which posts a ServerChatEvent;
        // the reply comes through server tasks, so it is awaited for up to 10 seconds.
        await("reply", () -> heard("<Coolboy67> nah im starving too"), 10);
    }

    @Test
    void thirdProvocationBlindsAndKills() throws Exception {
        // Deaths are read first and compared relatively, because tests in the same class share one
        // player.
        int deaths = Example.player.deaths.get();
        for (String line : new String[] {"show yourself", "come out", "where are you"}) {
            Example.act(line);
        }
        // Checked right after the third line with no tasks run, so this message comes straight
        // from the chat event; the death only shows after await runs server tasks.
        assertTrue(heard("§cYou asked for it."));
        // Effects are compared as strings and in order, so the player must have exactly these two.
        assertEquals(List.of("blindness for 100 ticks", "darkness for 100 ticks"),
                Example.player.effects.stream().map(Object::toString).toList());
        await("stalker's line", () -> heard("§cCoolboy67: told u to wait"), 5);
        assertEquals(deaths + 1, Example.player.deaths.get());
        // The count covers every sound the level has recorded, not only those from this test.
        assertEquals(15, Example.level.sounds.stream().filter(sound -> sound.sound() == SoundEvents.f_12313_).count());
    }

    @Test
    void refusesSleepAndHoldsTheNightTillAsked() throws Exception {
        // m_8615_(14000) is called on the level before the sleep action; the refusal text is then
        // checked with no wait.
        Example.level.m_8615_(14000);
        Example.act("sleep");
        assertTrue(Example.player.actionBar.contains("§eCoolboy67 is not sleeping"));
        await("sleep count", () -> heard("§e1/2 players sleeping"), 3);
        Example.level.m_8615_(1000);
        Example.tick(1);
        // Reading 18001 instead of 1001 after one tick shows that the day time is being held while
        // the refusal stands.
        assertEquals(18001, Example.level.m_46468_());
        Example.act("please");
        await("consent", () -> heard("<Coolboy67> fine. gn"), 5);
        // Once consent is given, the day time must reach exactly 24000 within 7 seconds, and one
        // more tick must then give 24001, so the hold no longer applies.
        await("morning", () -> Example.level.m_46468_() == 24000, 7);
        Example.tick(1);
        assertEquals(24001, Example.level.m_46468_());
    }

    @Test
    void tauntsBlockBreaking() throws Exception {
        // Each break posts a BreakEvent and then removes the block, so after the first act the
        // event carries whatever m_8055_ returns for the emptied position.
        for (int i = 0; i < 400; i++) {
            Example.act("break 2 64 0");
        }
        await("taunt", () -> heard("<Coolboy67> stop breaking my world"), 5);
    }

    @Test
    void repliesToAdvancements() throws Exception {
        // An advancement with no title gets a null DisplayInfo in Example.act; the titled one is
        // sent second and is the one expected to draw the reply.
        Example.act("advancement");
        Example.act("advancement Diamonds!");
        await("reply", () -> heard("<Coolboy67> nice. share?"), 7);
    }

    @Test
    void repliesToDeath() throws Exception {
        // die calls m_6074_ on the player directly; no chat is sent.
        Example.act("die");
        await("rip", () -> heard("<Coolboy67> rip"), 5);
    }
}
