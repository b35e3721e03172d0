// Stand-in for the game's class: the key of a dimension or a biome; dimensions are compared by identity.
package net.minecraft.resources;

public record ResourceKey(String name) {

    public ResourceLocation m_135782_() {
        return new ResourceLocation(name);
    }
}
