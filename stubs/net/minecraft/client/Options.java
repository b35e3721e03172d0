// Stand-in for the game's class: the client's options, here the volume of each sound channel.
package net.minecraft.client;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.sounds.SoundSource;

public class Options {
    private final Map<SoundSource, OptionInstance<Double>> volumes = new EnumMap<>(SoundSource.class);

    public synchronized OptionInstance<Double> m_246669_(SoundSource source) {
        return volumes.computeIfAbsent(source, s -> new OptionInstance<>(s.name().toLowerCase() + " volume", 1.0));
    }
}
