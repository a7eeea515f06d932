// Stand-in for Minecraft 1.20.1's PlacementModifier.
package net.minecraft.world.level.levelgen.placement;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

/**
 * Lacks Minecraft's static CODEC field.
 */
public abstract class PlacementModifier {
    public abstract Stream<BlockPos> m_213676_(PlacementContext ctx, RandomSource random, BlockPos origin);

    public abstract PlacementModifierType<?> m_183327_();
}
