/*
 * Runs the world jobs in the shared Example world: far doors and torches, inventory swaps,
 * block-break echoes, mining scares and following footsteps. Each is driven by ticks or acts until
 * the effect shows or a loop limit is reached. The level field is the host's own level, so blocks
 * and recorded sounds from one test remain for the next in this class, and tests that move the
 * player put him back at the end.
 */
package com.calsavel.absentecho;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import example.Example;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;

class WorldJobsTest extends JobTest {
    private final ServerLevel level = Example.level;

    @Test
    void farDoorsCloseAndFarTorchesGoOut() {
        Example.player.setPos(0.5, 64, 0.5);
        BlockState openDoor = new BlockState(new DoorBlock("oak_door")).m_61124_(DoorBlock.f_52727_, true);
        // The near door is 5 blocks away and the near torch 3, while both far ones are 12 away.
        BlockPos farDoor = new BlockPos(0, 64, -12), nearDoor = new BlockPos(0, 64, -5);
        BlockPos farTorch = new BlockPos(12, 64, 0), nearTorch = new BlockPos(3, 64, 0);
        level.m_7731_(farDoor, openDoor, 3);
        level.m_7731_(nearDoor, openDoor, 3);
        level.m_7731_(farTorch, new BlockState(Blocks.f_50081_), 3);
        level.m_7731_(nearTorch, new BlockState(Blocks.f_50081_), 3);
        // Up to 400 batches of 2400 ticks, ending once the far door is shut and the far torch is
        // no longer f_50081_.
        for (int i = 0; i < 400 && (level.m_8055_(farDoor).m_61143_(DoorBlock.f_52727_) || level.m_8055_(farTorch).m_60713_(Blocks.f_50081_)); i++) {
            Example.tick(2400);
        }
        assertFalse(level.m_8055_(farDoor).m_61143_(DoorBlock.f_52727_));
        // The far torch must become AIR, not some other block.
        assertTrue(level.m_8055_(farTorch).m_60713_(Blocks.AIR));
        // Each change plays its own sound at the changed block: f_12626_ at the door with pitch
        // 0.8, and f_11937_ at the torch with volume 0.2.
        assertTrue(played(sound -> sound.sound() == SoundEvents.f_12626_ && sound.pos().equals(farDoor) && sound.pitch() == 0.8f));
        assertTrue(played(sound -> sound.sound() == SoundEvents.f_11937_ && sound.pos().equals(farTorch) && sound.volume() == 0.2f));
        // The near door must keep the exact open state it was given.
        assertEquals(openDoor, level.m_8055_(nearDoor));
        assertTrue(level.m_8055_(nearTorch).m_60713_(Blocks.f_50081_));
    }

    /**
     * FixedRandom(0, 0, 3) gives the handler's nextInt calls 0 and 3 in turn, and nextFloat 0.
     */
    @Test
    void twoSlotsTradeTheirStacks() throws Exception {
        set(handler(InventoryGaslightHandler.class), "random", new FixedRandom(0, 0, 3));
        Inventory inventory = Example.player.m_150109_();
        ItemStack first = new ItemStack("stick", 1), fourth = new ItemStack("flint", 2);
        inventory.m_6836_(0, first);
        inventory.m_6836_(3, fourth);
        int before = inventory.slotsSet.size();
        // Ticks up to the next multiple of 12000 of the player's f_19797_; at 5000 that is 7000
        // more ticks, and at an exact multiple a full 12000.
        Example.tick(12000 - Example.player.f_19797_ % 12000);
        // slotsSet records slot writes in order; the two writes after the earlier ones must put
        // the flint stack in slot 0 and the stick in slot 3.
        assertEquals(List.of("0: " + fourth, "3: " + first), inventory.slotsSet.subList(before, before + 2));
    }

    @Test
    void brokenBlocksEchoHalfAMinuteLater() throws Exception {
        Example.player.setPos(0.5, 64, 0.5);
        long start = System.currentTimeMillis();
        // 600 breaks at one spot; the echo must come within 61 seconds as an AMBIENT sound at
        // volume 0.5 and pitch 0.8, within 10 blocks of the player on x and z, and no sooner than
        // 29 seconds after the first break.
        for (int i = 0; i < 600; i++) {
            Example.act("break 2 64 0");
        }
        await("echo", () -> played(sound -> sound.source() == SoundSource.AMBIENT && sound.volume() == 0.5f
                && sound.pitch() == 0.8f && Math.abs(sound.pos().x()) <= 10 && Math.abs(sound.pos().z()) <= 10), 61);
        assertTrue(System.currentTimeMillis() - start >= 29_000);
    }

    @Test
    void scaresTheMinerBelowZero() {
        // At y -20, the test ticks in steps of 10, up to 1000 times, until f_12442_ plays; the
        // sound must come from BLOCKS within 5 blocks on x and z and 2 in height.
        Example.player.setPos(0.5, -20, 0.5);
        for (int i = 0; i < 1000 && !played(sound -> sound.sound() == SoundEvents.f_12442_); i++) {
            Example.tick(10);
        }
        assertTrue(played(sound -> sound.sound() == SoundEvents.f_12442_ && sound.source() == SoundSource.BLOCKS
                && Math.abs(sound.pos().x()) <= 5 && Math.abs(sound.pos().y() + 20) <= 2 && Math.abs(sound.pos().z()) <= 5));
        // Moved back so that later tests start from the usual spot.
        Example.player.setPos(0.5, 64, 0.5);
    }

    @Test
    void footstepsFollowAfter400Blocks() throws Exception {
        // The tp action adds the 500-block horizontal distance to f_19787_ before it moves the
        // player.
        Example.act("tp 500.5 64 0.5");
        // Footsteps are expected 3 blocks along +z from the player's block.
        BlockPos behind = new BlockPos(500, 64, 3);
        for (int i = 0; i < 2000 && !played(sound -> sound.sound() == SoundEvents.f_12638_); i++) {
            Example.tick(10);
        }
        assertTrue(played(sound -> sound.sound() == SoundEvents.f_12638_ && sound.pos().equals(behind)));
        Example.player.setPos(0.5, 64, 0.5);
    }
}
