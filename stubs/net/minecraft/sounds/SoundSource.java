// Stand-in for the game's enum: the volume channels.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER, RECORDS, HOSTILE, BLOCKS, AMBIENT
}
