/*
 * Checks that, once Coolboy67 is online, a single tick leads within eight seconds to a chat line
 * from FakeChatHandler's IDLE_CHILL or TYPOS arrays, which are read by reflection from the handler
 * the mod registered.
 */
package com.calsavel.absentecho;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import example.Example;

class ChatterTest extends JobTest {

    @Test
    void theFirstOnlineTickSendsAnIdleLineOrATypo() throws Exception {
        FakeChatHandler chat = handler(FakeChatHandler.class);
        List<String> lines = new ArrayList<>(Arrays.asList((String[]) get(chat, "IDLE_CHILL")));
        lines.addAll(Arrays.asList((String[]) get(chat, "TYPOS")));
        SharedState.isCoolboyOnline = true;
        Example.tick(1);
        await("chatter", () -> Example.player.messages.stream().anyMatch(m -> lines.contains(m.replace("<Coolboy67> ", ""))), 8);
    }
}
