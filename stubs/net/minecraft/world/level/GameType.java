// Stand-in for the game's enum: the game modes.
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL
}
