// Stand-in for the game's class: an effect given for a number of ticks.
package net.minecraft.world.effect;

public record MobEffectInstance(MobEffect effect, int duration) {

    @Override
    public String toString() {
        return effect.name() + " for " + duration + " ticks";
    }
}
