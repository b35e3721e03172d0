// Stand-in for the game's class: a biome. As in the game, its name is not in it but in the key that
// its Holder carries.
package net.minecraft.world.level.biome;

public class Biome {
}
