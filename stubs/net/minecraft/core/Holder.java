// Stand-in for the game's class: a registry entry holding a value under its key.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public class Holder<T> {
    private final ResourceKey key;
    private final T value;

    public Holder(ResourceKey key, T value) {
        this.key = key;
        this.value = value;
    }

    public T m_203334_() {
        return value;
    }

    public Optional<ResourceKey> m_203543_() {
        return Optional.of(key);
    }
}
