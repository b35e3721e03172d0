// Stand-in for the game's class: a kind of block, by name, with its sounds.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;

public class Block {
    public final String name;
    public final SoundType soundType;

    public Block(String name) {
        this.name = name;
        this.soundType = new SoundType(new SoundEvent("block." + name + ".break"));
    }
}
