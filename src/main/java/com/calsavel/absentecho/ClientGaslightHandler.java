package com.calsavel.absentecho;

import com.mojang.authlib.GameProfile;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.world.level.GameType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the client side only; the handler keeps its state in static fields because the
 * class itself is the subscriber.
 */
@Mod.EventBusSubscriber(modid = Main.MODID, value = Dist.CLIENT)
public class ClientGaslightHandler {

    /**
     * nameUUIDFromBytes gives the same UUID for the same bytes on every run, so the map entry
     * below always uses one fixed key.
     */
    private static final UUID COOLBOY_UUID = UUID.nameUUIDFromBytes("Coolboy67".getBytes());
    /**
     * Set only after a successful put and never cleared, so the entry is inserted at most once for
     * the rest of the process.
     */
    private static boolean tabAdded = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // ClientTickEvent fires in both START and END phases; keeping only END runs the body once
        // per tick.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        
        // 1. Only run if logged into a world with an active connection
        if (mc.f_91074_ == null || mc.m_91403_() == null) return;

        // 2. Only inject if Coolboy is supposed to be online (phase activated)
        if (!SharedState.isCoolboyOnline) return;

        // 3. Inject the fake player into the tab list once
        if (!tabAdded) {
            try {
                // Create a fake profile
                GameProfile profile = new GameProfile(COOLBOY_UUID, "Coolboy67");
                
                
                // Built before the reflection block so a failure to set ping or mode still leaves
                // an entry to insert.
                PlayerInfo fakeInfo = new PlayerInfo(profile, false);
                
                // Set default latency/gamemode to look real

                try {
                    // Try SRG name first
                    Method latencySetter = null;
                    // If neither latency name exists, the exception jumps to the outer catch,
                    // which also skips the game-mode step, and the entry keeps its defaults.
                    try {
                        latencySetter = PlayerInfo.class.getDeclaredMethod("m_105314_", int.class);
                    } catch (NoSuchMethodException e) {
                        // Try plain name if SRG fails (e.g. running in dev without remap)
                        latencySetter = PlayerInfo.class.getDeclaredMethod("setLatency", int.class);
                    }
                    
                    if (latencySetter != null) {
                        latencySetter.setAccessible(true);
                        latencySetter.invoke(fakeInfo, 10 + (int)(Math.random() * 20)); // Random ping 10-29ms
                    }

                    // Try setting Gamemode to Survival

                    Method gameModeSetter = null;
                    try {
                        gameModeSetter = PlayerInfo.class.getDeclaredMethod("m_105316_", GameType.class);
                    } catch (NoSuchMethodException e) {
                        gameModeSetter = PlayerInfo.class.getDeclaredMethod("setGameMode", GameType.class);
                    }

                    if (gameModeSetter != null) {
                        gameModeSetter.setAccessible(true);
                        gameModeSetter.invoke(fakeInfo, GameType.SURVIVAL);
                    }
                 } catch (Exception ignored) {}

                // Inject into the active connection
                // This requires reflecting to get the private map in the listener
                ClientPacketListener connection = mc.m_91403_();

// The first Map field that is empty or whose first key is a UUID gets the entry; getDeclaredFields
// returns fields in no particular order.
for (Field field : ClientPacketListener.class.getDeclaredFields()) {
    field.setAccessible(true);

    if (field.getType().equals(Map.class)) {
        if (field.get(connection) instanceof Map<?, ?> map) {
            // Safety check: verify first key is UUID if not empty
            if (map.isEmpty() || map.keySet().iterator().next() instanceof UUID) {
                @SuppressWarnings("unchecked")
                Map<UUID, PlayerInfo> players =
                    (Map<UUID, PlayerInfo>) map;

                players.put(COOLBOY_UUID, fakeInfo);
                tabAdded = true;
                // Stops at the first match so only one map receives the entry.
                break;
            }
        }
    }
}
            } catch (Exception e) {
                // tabAdded stays false on any exception or when no map matched, so the insert is
                // tried again on the next tick.
                e.printStackTrace(); // Log error but don't crash
            }
        }
    }
}
