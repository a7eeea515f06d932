// Stand-in for Minecraft 1.20.1's WorldGenLevel: a biome lookup by position and the blocks placed so far.
package net.minecraft.world.level;

import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;

public record WorldGenLevel(Function<BlockPos, Holder<Biome>> biomes, Map<BlockPos, String> blocks) {
    public Holder<Biome> m_204166_(BlockPos pos) { return biomes.apply(pos); }
}
