// Stand-in for Minecraft 1.20.1's GenerationStep.
package net.minecraft.world.level.levelgen;

public final class GenerationStep {
    /**
     * Only one step exists here, while Minecraft's Decoration lists every generation step.
     */
    public enum Decoration { VEGETAL_DECORATION }
}
