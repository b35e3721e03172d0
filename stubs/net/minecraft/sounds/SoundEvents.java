// Stand-in for the game's class: the sounds the mod plays, named for what it plays them for.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11837_ = new SoundEvent("ambient.cave");
    public static final SoundEvent f_11937_ = new SoundEvent("torch.fizz");
    public static final SoundEvent f_12084_ = new SoundEvent("music.slowed");
    public static final SoundEvent f_12313_ = new SoundEvent("hostile.burst");
    public static final SoundEvent f_12442_ = new SoundEvent("cave.scrape");
    public static final SoundEvent f_12497_ = new SoundEvent("player.join");
    public static final SoundEvent f_12626_ = new SoundEvent("door.close");
    public static final SoundEvent f_12638_ = new SoundEvent("footstep");
    public static final SoundEvent f_215769_ = new SoundEvent("hostile.roar");
}
