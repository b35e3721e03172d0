/*
 * Tests the world handlers directly. Each handler is built by hand with a FixedRandom and, where
 * it schedules work, the Immediate scheduler, against a server, level and player that JUnit
 * creates anew for each test. Block changes are read back from the BLOCKS-source sounds the level
 * recorded at their positions. Work passed to the server thread is checked as absent until
 * server.runTasks(0) runs it.
 */
package com.calsavel.absentecho;

import static com.calsavel.absentecho.JobTest.set;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

import com.calsavel.absentecho.JobTest.FixedRandom;
import com.calsavel.absentecho.JobTest.Immediate;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.level.BlockEvent;

/** The world handlers' own rules, with every chance passing and delays noted instead of waited. */
class HandlerRulesTest {
    private final Immediate scheduler = new Immediate();
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = new ServerLevel(server, new ResourceKey("overworld"), "plains");
    private final ServerPlayer player = new ServerPlayer(level, "P");
    /**
     * m_61124_ gives a state with DoorBlock.f_52727_ set true; WorldJobsTest expects far doors to
     * lose this property.
     */
    private final BlockState openDoor = new BlockState(new DoorBlock("door")).m_61124_(DoorBlock.f_52727_, true);

    @Test
    void sleepIsRefusedOnlyAtNightOrInRain() throws Exception {
        SleepSystemHandler sleep = set(new SleepSystemHandler(), "scheduler", scheduler);
        SharedState.isCoolboyOnline = true;
        // At day time 1000 in clear weather the sleep goes through, with no action bar text and no
        // waiting flag.
        level.m_8615_(1000);
        sleep.onSleep(new PlayerSleepInBedEvent(player));
        assertTrue(player.actionBar.isEmpty());
        assertFalse(SharedState.isWaitingForSleep);
        // Rain alone, at the same day time, is enough for the refusal.
        level.raining = true;
        sleep.onSleep(new PlayerSleepInBedEvent(player));
        assertEquals(List.of("§eCoolboy67 is not sleeping"), player.actionBar);
        assertTrue(SharedState.isWaitingForSleep);
    }

    /** Near blocks at 3 and 7 away stay, far ones at 9 and 10 away change. */
    private void placeDoorsAndTorches() {
        // With the player at 0.5 64 0.5, the near blocks lie 3 and 7 away and the far ones 9 and
        // 10, so the limit falls above 7 and no higher than 9.
        player.setPos(0.5, 64, 0.5);
        level.m_7731_(new BlockPos(0, 64, -7), openDoor, 3);
        level.m_7731_(new BlockPos(3, 64, 0), new BlockState(Blocks.f_50081_), 3);
        level.m_7731_(new BlockPos(0, 64, -9), openDoor, 3);
        level.m_7731_(new BlockPos(10, 64, 0), new BlockState(Blocks.f_50081_), 3);
        // This third far block, of f_50082_, is left alone by the corruption handler but changed
        // by the gaslight one (see their expected lists).
        level.m_7731_(new BlockPos(-10, 64, 0), new BlockState(Blocks.f_50082_), 3);
    }

    private List<String> changes() {
        // A change counts only if it plays a BLOCKS sound at its own position.
        return level.sounds.stream().filter(sound -> sound.source() == SoundSource.BLOCKS).map(sound -> sound.pos().toString()).toList();
    }

    @Test
    void corruptionSpansAllFarBlocksButLeavesTheNearOnes() throws Exception {
        placeDoorsAndTorches();
        // Level time is advanced by 2400 tickTime calls with no events posted, so only the single
        // END event posted by hand reaches the handler.
        player.f_19797_ = 1000;
        for (int tick = 0; tick < 2400; tick++) {
            level.tickTime();
        }
        set(new WorldCorruptionHandler(), "random", new FixedRandom(0)).onLevelTick(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
        // Both far blocks of the plain kind change in one event, while the near ones and the
        // f_50082_ one keep their state.
        assertEquals(List.of("0 64 -9", "10 64 0"), changes().stream().sorted().toList());
        // Index 0 is an AMBIENT sound at 0 64 1, one block from the player, recorded before any
        // block change.
        assertEquals(SoundSource.AMBIENT, level.sounds.get(0).source());
        assertEquals(new BlockPos(0, 64, 1), level.sounds.get(0).pos());
    }

    @Test
    void gaslightChangesOneFarBlockPerScan() throws Exception {
        placeDoorsAndTorches();
        GaslightHandler gaslight = set(new GaslightHandler(), "random", new FixedRandom(0));
        player.f_19797_ = 100;
        // With f_19797_ at 100, each PlayerTickEvent scans once; three scans change the three far
        // blocks one at a time, and the fourth finds none left.
        gaslight.onPlayerTick(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        gaslight.onPlayerTick(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        gaslight.onPlayerTick(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        assertEquals(List.of("-10 64 0", "0 64 -9", "10 64 0"), changes().stream().sorted().toList());
        gaslight.onPlayerTick(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        assertEquals(3, changes().size());
    }

    @Test
    void slotsSwapUnlessBothAreEmpty() throws Exception {
        // Both swaps here involve slots 5 and 6: the first finds both empty and writes no slot at
        // all, the second moves the bread from 5 to 6 and leaves 5 with a stack for which m_41619_
        // is true.
        InventoryGaslightHandler swap = set(new InventoryGaslightHandler(), "random", new FixedRandom(0, 5, 6));
        swap.onPlayerTick(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        assertTrue(player.m_150109_().slotsSet.isEmpty());
        player.m_150109_().m_6836_(5, new ItemStack("bread", 3));
        swap.onPlayerTick(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        assertEquals(new ItemStack("bread", 3), player.m_150109_().m_8020_(6));
        assertTrue(player.m_150109_().m_8020_(5).m_41619_());
    }

    private void breakBlocks(Consumer<BlockEvent.BreakEvent> handler, int first, int last) {
        for (int i = first; i <= last; i++) {
            // Each break uses its own block b<i> at x = i, so the name of the replayed sound shows
            // which record was the oldest.
            handler.accept(new BlockEvent.BreakEvent(level, new BlockPos(i, 64, 0), new BlockState(new Block("b" + i)), player));
        }
    }

    /** The break after the kept records plays the oldest one back, once the server thread runs it. */
    private void echoesTheOldest(Consumer<BlockEvent.BreakEvent> handler, int kept) {
        // Sounds are cleared so that index 0 below is the echo itself.
        level.sounds.clear();
        breakBlocks(handler, 1, kept);
        assertTrue(level.sounds.isEmpty());
        // The break after the kept count triggers the replay; Immediate runs the scheduled task at
        // once, and that task hands the sound to the server, so nothing plays until runTasks.
        breakBlocks(handler, kept + 1, kept + 1);
        assertTrue(level.sounds.isEmpty(), "played off the server thread");
        server.runTasks(0);
        assertEquals("block.b1.break", level.sounds.get(0).sound().name());
    }

    @Test
    void echoesReplayTheOldestRecordOnceEnoughAreKept() throws Exception {
        echoesTheOldest(set(set(new EchoHandler(), "random", new FixedRandom(0)), "scheduler", scheduler)::onBlockBreak, 5);
        // The shared Immediate collects delays across both handlers: 30000 ms from the echo
        // handler, then 15000 ms from the gaslight one.
        assertEquals(List.of(30_000L), scheduler.delays);
        echoesTheOldest(set(set(new GaslightHandler(), "random", new FixedRandom(0)), "scheduler", scheduler)::onBlockBreak, 3);
        assertEquals(List.of(30_000L, 15_000L), scheduler.delays);
    }
}
