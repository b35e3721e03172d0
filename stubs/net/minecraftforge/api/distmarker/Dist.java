// Stand-in for Forge's enum: the physical side a class is loaded on.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT
}
