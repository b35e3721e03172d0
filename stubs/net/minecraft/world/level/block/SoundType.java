// Stand-in for the game's class: the sounds of a block, here the break sound.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;

public record SoundType(SoundEvent breakSound) {

    public SoundEvent m_56775_() {
        return breakSound;
    }
}
