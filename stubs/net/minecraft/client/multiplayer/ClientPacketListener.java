// Stand-in for the game's class: the client's connection, keeping the tab list in a private map.
package net.minecraft.client.multiplayer;

import java.util.Collection;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ClientPacketListener {
    private final Map<UUID, PlayerInfo> playerInfoMap = new ConcurrentHashMap<>();

    public Collection<PlayerInfo> getOnlinePlayers() {
        return playerInfoMap.values();
    }
}
