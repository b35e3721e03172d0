// Stand-in for the game's class: a status effect, by name.
package net.minecraft.world.effect;

public record MobEffect(String name) {
}
