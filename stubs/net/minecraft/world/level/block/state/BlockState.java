// Stand-in for the game's class: a block with the values of its properties.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public record BlockState(Block block, Map<BooleanProperty, Boolean> values) {

    public BlockState(Block block) {
        this(block, Map.of());
    }

    public Block m_60734_() {
        return block;
    }

    /**
     * An absent property gives false here; the game throws.
     */
    public boolean m_61143_(BooleanProperty property) {
        return values.getOrDefault(property, false);
    }

    /**
     * An absent property is added here; the game throws.
     */
    public BlockState m_61124_(BooleanProperty property, boolean value) {
        Map<BooleanProperty, Boolean> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, Map.copyOf(changed));
    }

    public boolean m_60713_(Block other) {
        return block == other;
    }

    public SoundType m_60827_() {
        return block.soundType;
    }

    @Override
    public String toString() {
        return block.name + (values.isEmpty() ? "" : values.toString());
    }
}
