// Stand-in for the game's class: one entry of the tab list.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.level.GameType;

public class PlayerInfo {
    public final GameProfile profile;
    private int latency;
    private GameType gameMode;

    /**
     * The secure-chat flag is ignored in this stub, unlike the game's class.
     */
    public PlayerInfo(GameProfile profile, boolean secureChat) {
        this.profile = profile;
    }

    void m_105314_(int latency) {
        this.latency = latency;
    }

    void m_105316_(GameType gameMode) {
        this.gameMode = gameMode;
    }

    public int getLatency() {
        return latency;
    }

    public GameType getGameMode() {
        return gameMode;
    }

    @Override
    public String toString() {
        return profile.name() + " (" + profile.id() + "), " + latency + " ms, " + gameMode;
    }
}
