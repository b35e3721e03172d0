/*
 * After 100 ticks with Coolboy67 online, one of FakeChatHandler's GREETINGS must appear within
 * five seconds but not before about two. A further 300 ticks and five seconds of server tasks must
 * not add a second greeting.
 */
package com.calsavel.absentecho;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import example.Example;

class GreetingTest extends JobTest {

    @Test
    void greetsOnceTwoToFourSecondsAfterTheHundredthTick() throws Exception {
        List<String> greetings = Arrays.stream((String[]) get(handler(FakeChatHandler.class), "GREETINGS"))
                .map(line -> "<Coolboy67> " + line).toList();
        SharedState.isCoolboyOnline = true;
        Example.tick(100);
        long sent = System.currentTimeMillis();
        await("greeting", () -> Example.player.messages.stream().anyMatch(greetings::contains), 5);
        // 1900 rather than 2000 ms leaves slack, since sent is read only after the ticks that
        // start the delay.
        assertTrue(System.currentTimeMillis() - sent >= 1900);
        Example.tick(300);
        Example.act("wait 5");
        assertEquals(1, Example.player.messages.stream().filter(greetings::contains).count());
    }
}
