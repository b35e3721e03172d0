/*
 * Tests FakeChatHandler directly, without the Example host. Each test gets a fresh handler whose
 * random is a FixedRandom and whose scheduler is an Immediate, so chances are fixed and scheduled
 * tasks run at once while their delays are recorded. Work handed to the server runs only on an
 * explicit server.runTasks(0), which lets a test check the state both before and after the server
 * thread's share.
 */
package com.calsavel.absentecho;

import static com.calsavel.absentecho.JobTest.set;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.calsavel.absentecho.JobTest.FixedRandom;
import com.calsavel.absentecho.JobTest.Immediate;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.ServerChatEvent;

/** FakeChatHandler's own rules, with its chances fixed and its delays noted instead of waited. */
class FakeChatRulesTest {
    private static final ResourceKey OVERWORLD = new ResourceKey("overworld");
    private final Immediate scheduler = new Immediate();
    private FakeChatHandler chat;
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = new ServerLevel(server, OVERWORLD, "plains");
    private final ServerPlayer player = new ServerPlayer(level, "P");

    @BeforeEach
    void online() throws Exception {
        // set returns its target, so the two reflective writes nest; FixedRandom(0.5f) makes
        // nextFloat return 0.5, nextBoolean false and nextInt 0, since no picks are given.
        chat = set(set(new FakeChatHandler(), "random", new FixedRandom(0.5f)), "scheduler", scheduler);
        // These are static flags shared with the handler, so they are reset before each test;
        // aSleepRequestCountsOnlyAfterARefusal sets the sleep flag to true.
        SharedState.isCoolboyOnline = true;
        SharedState.isWaitingForSleep = false;
    }

    private String lastLine(ServerPlayer to) {
        // Returns null when the player has received nothing, otherwise the latest line without the
        // sender prefix.
        return to.messages.isEmpty() ? null : to.messages.get(to.messages.size() - 1).replace("<Coolboy67> ", "");
    }

    /**
     * Builds a new player in a new level of the given biome and dimension at height y, calls the
     * private generateAIResponse by reflection, then runs the queued server tasks so that the line
     * reaches that player.
     */
    private String line(String biome, ResourceKey dimension, double y) throws Exception {
        ServerPlayer to = new ServerPlayer(new ServerLevel(server, dimension, biome), "P");
        to.setPos(0, y, 0);
        Method generate = FakeChatHandler.class.getDeclaredMethod("generateAIResponse", Player.class);
        generate.setAccessible(true);
        generate.invoke(chat, to);
        server.runTasks(0);
        return lastLine(to);
    }

    private String reply(String text) {
        int before = player.messages.size();
        chat.onPlayerChat(new ServerChatEvent(player, text));
        server.runTasks(0);
        // Returns null when no message arrived at all; the message count tells this apart, not the
        // content of the last line.
        return player.messages.size() == before ? null : lastLine(player);
    }

    @Test
    void chatterFollowsDepthThenDimensionThenBiome() throws Exception {
        // In dimension f_46429_, y 39.9 still gives the depth line, but y 40 gives the dimension
        // line, so depth is checked first and its limit lies between 39.9 and 40.
        assertEquals("found diamonds yet?", line("desert", Level.f_46429_, 39.9));
        assertEquals("ghast sounds annoying", line("forest", Level.f_46429_, 40));
        // snowy_birch_forest gets the forest line and snowy_desert the desert line, so forest and
        // desert are matched before snowy; snowy_plains and ice_spikes both give the cold line.
        assertEquals("too many trees", line("snowy_birch_forest", OVERWORLD, 64));
        assertEquals("no water here", line("snowy_desert", OVERWORLD, 64));
        assertEquals("im cold", line("snowy_plains", OVERWORLD, 64));
        assertEquals("im cold", line("ice_spikes", OVERWORLD, 64));
    }

    @Test
    void idleChatterTurnsCreepyAfterSixIgnoredLines() throws Exception {
        // Six unanswered idle lines each give the plains line, and the seventh gives the creepy
        // one.
        for (int i = 0; i < 6; i++) {
            assertEquals("brb getting water", line("plains", OVERWORLD, 64));
        }
        assertEquals("i see your nametag", line("plains", OVERWORLD, 64));
        // "ok" draws no reply (see theFirstKeywordPicksTheReply), but it still counts as the
        // player answering, so the next line is the normal one again.
        reply("ok");
        assertEquals("brb getting water", line("plains", OVERWORLD, 64));
    }

    @Test
    void aTypoIsCorrectedAfterIt() throws Exception {
        set(chat, "random", new FixedRandom(0f));
        // With a roll of 0 the typo path is taken, and Immediate records two delays, 2000 ms and
        // then 5000 ms.
        line("plains", OVERWORLD, 64);
        assertEquals(List.of(2000L, 5000L), scheduler.delays);
    }

    @Test
    void theFirstKeywordPicksTheReply() {
        // Each message holds two keywords and the one written first is answered; the pairs are
        // chained (hi before food, food before help, and so on).
        assertEquals("yo", reply("hi, any food?"));
        assertEquals("nah im starving too", reply("food help"));
        assertEquals("busy mining", reply("help me tp"));
        assertEquals("no cheats enabled", reply("tp or why"));
        assertEquals("idk", reply("why stop"));
        assertEquals("cant stop", reply("stop, leave"));
        assertEquals("never", reply("leave the base"));
        assertEquals("looks nice i guess", reply("house coords"));
        assertNull(reply("ok"));
        player.setPos(12.7, 64, -30.4);
        // With FixedRandom's nextInt giving 0, x 12.7 and z -30.4 come out as 112 and -80.
        assertEquals("im near 112 -80", reply("coords"));
    }

    @Test
    void everyThirdProvocationShowsHim() {
        // The first two provocations only draw "no"; the third is posted by hand so that the state
        // can be checked before server tasks run.
        assertEquals("no", reply("show yourself"));
        assertEquals("no", reply("come out"));
        chat.onPlayerChat(new ServerChatEvent(player, "where are you"));
        assertTrue(player.messages.contains("§cYou asked for it."));
        // Right after the event, the message and one sound are present, but the death and the
        // other 15 sounds (16 in all) only appear once runTasks executes the queued work.
        assertEquals(0, player.deaths.get(), "killed off the server thread");
        assertEquals(1, level.sounds.size(), "burst played off the server thread");
        server.runTasks(0);
        assertEquals(1, player.deaths.get());
        assertEquals(16, level.sounds.size());
        // Counting carries on: three more provocations make the next third one, which brings
        // deaths to 2.
        assertEquals("no", reply("fight me"));
        reply("fight me");
        reply("fight me");
        assertEquals(2, player.deaths.get());
    }

    @Test
    void aSleepRequestCountsOnlyAfterARefusal() {
        // At day time 14000 with isWaitingForSleep false, the sleep request gets no reply and the
        // time stays unchanged.
        level.m_8615_(14000);
        assertNull(reply("please, sleep"));
        assertEquals(14000, level.m_46468_());
        SharedState.isWaitingForSleep = true;
        // With the flag set, the reply arrives and the time becomes 24000 only once server tasks
        // run, and the flag is cleared again.
        chat.onPlayerChat(new ServerChatEvent(player, "please, sleep"));
        assertEquals(14000, level.m_46468_(), "time set off the server thread");
        server.runTasks(0);
        assertEquals("fine. gn", lastLine(player));
        assertEquals(24000, level.m_46468_());
        assertFalse(SharedState.isWaitingForSleep);
    }
}
