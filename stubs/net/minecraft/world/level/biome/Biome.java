// Stand-in for the game's class: a biome, whose toString holds its name.
package net.minecraft.world.level.biome;

public record Biome(String name) {
}
