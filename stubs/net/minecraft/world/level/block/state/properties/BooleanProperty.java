// Stand-in for the game's class: a yes-or-no property of a block state.
package net.minecraft.world.level.block.state.properties;

public record BooleanProperty(String name) {

    @Override
    public String toString() {
        return name;
    }
}
