// Stand-in for the game's class: a block position, equal by coordinates.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {

    public BlockPos m_7918_(int dx, int dy, int dz) {
        return new BlockPos(x + dx, y + dy, z + dz);
    }

    public BlockPos m_5484_(Direction direction, int n) {
        return m_7918_(direction.dx * n, 0, direction.dz * n);
    }

    public int m_123341_() {
        return x;
    }

    public int m_123342_() {
        return y;
    }

    public int m_123343_() {
        return z;
    }

    /**
     * Bare coordinates here; the game's BlockPos prints a labelled form.
     */
    @Override
    public String toString() {
        return x + " " + y + " " + z;
    }
}
