// Stand-in for Minecraft 1.20.1's PlacedFeature: placing it puts its id at the position in the level's block map.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;

public record PlacedFeature(String id) {
    public static final Codec<Holder<PlacedFeature>> f_191773_ =
            json -> new Holder<>(new PlacedFeature(json.getAsString()), null, Set.of());

    /**
     * This only records the id at a free position, while Minecraft runs the placement and the
     * configured feature.
     */
    public boolean m_226357_(WorldGenLevel level, Object generator, RandomSource random, BlockPos pos) {
        return level.blocks().putIfAbsent(pos, id) == null;
    }
}
