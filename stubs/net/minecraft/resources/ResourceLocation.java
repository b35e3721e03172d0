// Stand-in for the game's class: the name of a registry entry.
package net.minecraft.resources;

public record ResourceLocation(String path) {

    public String m_135815_() {
        return path;
    }
}
