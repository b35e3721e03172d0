// Stand-in for the game's interface: what a block event's level tells.
package net.minecraft.world.level;

public interface LevelAccessor {
    boolean m_5776_();
}
