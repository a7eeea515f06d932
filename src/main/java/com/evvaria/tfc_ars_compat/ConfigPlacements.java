/*
 * Defines three placement modifiers whose numbers and biome list come from a named profile file
 * through ProfileConfigs, read again each time positions are requested. The count modifier repeats
 * the incoming origin, the rarity modifier keeps or drops it by chance, and the biome filter keeps
 * it only when the biome there matches a selector. Each one decodes a single optional "profile"
 * field that defaults to "sourceberry". Each also reports a type registered in WorldgenInit, so
 * that type's codec can rebuild it from data.
 */
package com.evvaria.tfc_ars_compat;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.placement.PlacementContext;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.PlacementModifierType;

public final class ConfigPlacements {

    // -------- Count: how many "candidate" positions to allow in this chunk --------
    public static final class ConfigCountPlacement extends PlacementModifier {
        public static final Codec<ConfigCountPlacement> CODEC =
                RecordCodecBuilder.create(inst -> inst.group(
                        Codec.STRING.optionalFieldOf("profile", "sourceberry").forGetter(c -> c.profile)
                ).apply(inst, ConfigCountPlacement::new));

        private final String profile;

        public ConfigCountPlacement(String profile) { this.profile = profile; }

        @Override
        public Stream<BlockPos> m_213676_(PlacementContext ctx, RandomSource random, BlockPos origin) {
            // Negative values are clamped to zero, and zero yields an empty stream, so the chunk
            // gets no patch. For example, a count_per_chunk of 3 yields the same origin three
            // times.
            int count = Math.max(0, ProfileConfigs.countPerChunk(profile));
            return Stream.generate(() -> origin).limit(count);
        }

        @Override
        public PlacementModifierType<?> m_183327_() { return WorldgenInit.CONFIG_COUNT_TYPE.get(); }
    }

    // -------- Rarity: hard gate using profile rarity_chance --------
    public static final class ConfigRarityPlacement extends PlacementModifier {
        public static final Codec<ConfigRarityPlacement> CODEC =
                RecordCodecBuilder.create(inst -> inst.group(
                        Codec.STRING.optionalFieldOf("profile", "sourceberry").forGetter(c -> c.profile)
                ).apply(inst, ConfigRarityPlacement::new));

        private final String profile;

        public ConfigRarityPlacement(String profile) { this.profile = profile; }

        @Override
        public Stream<BlockPos> m_213676_(PlacementContext ctx, RandomSource random, BlockPos origin) {
            // Clamping to at least 1 keeps the bound passed to the random draw positive, even if
            // the file holds 0 or less.
            int n = Math.max(1, ProfileConfigs.rarity(profile)); // 1 = every chunk; 24 = ~1/24 chunks
            // Draws a value below n and keeps the origin only when that value is zero. With n set
            // to 1 the draw is always zero, so every chunk passes.
            return (random.m_188503_(n) == 0) ? Stream.of(origin) : Stream.empty();
        }

        @Override
        public PlacementModifierType<?> m_183327_() { return WorldgenInit.CONFIG_RARITY_TYPE.get(); }
    }

    // -------- Biome filter: whitelist biomes from PROFILE config --------
    public static final class ConfigBiomeFilterPlacement extends PlacementModifier {
        public static final Codec<ConfigBiomeFilterPlacement> CODEC =
                RecordCodecBuilder.create(inst -> inst.group(
                        Codec.STRING.optionalFieldOf("profile", "sourceberry").forGetter(c -> c.profile)
                ).apply(inst, ConfigBiomeFilterPlacement::new));

        private final String profile;

        public ConfigBiomeFilterPlacement(String profile) { this.profile = profile; }

        @Override
        public Stream<BlockPos> m_213676_(PlacementContext ctx, RandomSource random, BlockPos origin) {
            // The biome is taken at the origin alone, so a whole patch is accepted or rejected by
            // its centre.
            Holder<Biome> biome = ctx.m_191831_().m_204166_(origin);
            // An empty selector list matches nothing, so every position is dropped.
            List<? extends String> selectors = ProfileConfigs.biomes(profile);

            if (matchesAny(biome, selectors)) {
                return Stream.of(origin);
            }
            return Stream.empty();
        }

        @Override
        public PlacementModifierType<?> m_183327_() { return WorldgenInit.CONFIG_BIOME_FILTER_TYPE.get(); }

        /**
         * Returns at the first selector that matches. A "#" prefix marks a biome tag and is
         * stripped before parsing; anything else is compared as an exact biome key.
         */
        private static boolean matchesAny(Holder<Biome> biome, List<? extends String> selectors) {
            for (String s : selectors) {
                if (s.startsWith("#")) {
                    TagKey<Biome> tag = TagKey.m_203882_(
                            Registries.f_256952_,
                            ResourceLocation.parse(s.substring(1))
                    );
                    if (biome.m_203656_(tag)) return true;
                } else {
                    ResourceKey<Biome> bk =
                            ResourceKey.m_135785_(Registries.f_256952_, ResourceLocation.parse(s));
                    if (biome.m_203565_(bk)) return true;
                }
            }
            return false;
        }
    }
}
