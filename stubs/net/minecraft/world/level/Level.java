// Stand-in for the game's class: a level keeping its blocks, players, time and weather; the sounds
// played and the blocks changed are kept and printed.
package net.minecraft.world.level;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Level implements LevelAccessor {
    public static final ResourceKey f_46429_ = new ResourceKey("the_nether");
    private static final BlockState AIR = new BlockState(Blocks.AIR);

    public final boolean f_46443_;
    private final ResourceKey dimension;
    private final Holder<Biome> biome;
    private final Map<BlockPos, BlockState> blocks = new ConcurrentHashMap<>();
    private final List<Player> players = new CopyOnWriteArrayList<>();
    public final List<PlayedSound> sounds = new CopyOnWriteArrayList<>();
    private volatile long gameTime;
    protected volatile long dayTime;
    public volatile boolean raining;

    public record PlayedSound(SoundEvent sound, SoundSource source, BlockPos pos, float volume, float pitch) {
    }

    public Level(boolean clientSide, ResourceKey dimension, String biome) {
        this.f_46443_ = clientSide;
        this.dimension = dimension;
        this.biome = new Holder<>(new ResourceKey(biome), new Biome());
    }

    /** One game tick: game time and day time advance. */
    public void tickTime() {
        gameTime++;
        dayTime++;
    }

    /** The server, which a client-side level has not. */
    public MinecraftServer m_7654_() {
        return null;
    }

    public long m_46468_() {
        return dayTime;
    }

    @Override
    public boolean m_5776_() {
        return f_46443_;
    }

    public long m_46467_() {
        return gameTime;
    }

    public List<Player> m_6907_() {
        return players;
    }

    /**
     * The excepted player is ignored here; the game leaves that player out of those who hear it.
     */
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new PlayedSound(sound, source, pos, volume, pitch));
        System.out.println("sound " + sound.name() + " (" + source + ") at " + pos + ", volume " + volume + ", pitch " + pitch);
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, AIR);
    }

    /**
     * The flags are ignored and true is always returned; the game's Level uses the flags for
     * updates and can return false.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        System.out.println("block at " + pos + " set to " + state);
        return true;
    }

    public boolean m_7471_(BlockPos pos, boolean moving) {
        BlockState removed = blocks.remove(pos);
        System.out.println("block at " + pos + " removed (" + (removed == null ? AIR : removed) + ")");
        return removed != null;
    }

    public ResourceKey m_46472_() {
        return dimension;
    }

    /**
     * One biome for every position in this stub, unlike the game.
     */
    public Holder<Biome> m_204166_(BlockPos pos) {
        return biome;
    }

    public boolean m_46461_() {
        return dayTime % 24000 < 13000;
    }

    public boolean m_46471_() {
        return raining;
    }
}
