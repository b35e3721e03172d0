// Stand-in for the game's class: the key of a dimension, compared by identity.
package net.minecraft.resources;

public record ResourceKey(String name) {
}
