/*
 * Checks that the client's tab list gains a Coolboy67 entry on the first tick after he is online,
 * with a UUID made from his name's bytes, survival mode and a latency from 10 to 29.
 */
package com.calsavel.absentecho;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import com.mojang.authlib.GameProfile;

import example.Example;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.world.level.GameType;

class TabListTest extends JobTest {

    @Test
    void coolboyEntersTheTabListOnceWhenOnline() throws Exception {
        ClientPacketListener connection = Example.minecraft.m_91403_();
        Example.tick(1);
        // A tick while he is offline adds nobody.
        assertTrue(connection.getOnlinePlayers().isEmpty());
        SharedState.isCoolboyOnline = true;
        Example.tick(1);
        PlayerInfo info = connection.getOnlinePlayers().iterator().next();
        assertEquals(new GameProfile(UUID.nameUUIDFromBytes("Coolboy67".getBytes()), "Coolboy67"), info.profile);
        assertTrue(info.getLatency() >= 10 && info.getLatency() <= 29);
        assertEquals(GameType.SURVIVAL, info.getGameMode());
        ((Map<?, ?>) get(connection, "playerInfoMap")).clear();
        // The map was cleared by reflection and a tick must not add him back, so the entry is
        // added once and not restored when it goes missing.
        Example.tick(1);
        assertTrue(connection.getOnlinePlayers().isEmpty());
    }
}
