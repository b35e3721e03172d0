// Stand-in for the game's class: a sound, by name.
package net.minecraft.sounds;

public record SoundEvent(String name) {
}
