/*
 * Places a child placed feature repeatedly around one origin, scattering the attempts horizontally
 * according to the profile's tries and xz_spread values. The config carries the child and a
 * profile name that defaults to "sourceberry". Each placement reads the profile file again, so the
 * values used are whatever the file holds at that moment.
 */
package com.evvaria.tfc_ars_compat;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class DynamicPatchFeature extends Feature<DynamicPatchFeature.Config> {

    public static final class Config implements FeatureConfiguration {
        public static final Codec<Config> CODEC = RecordCodecBuilder.create(inst -> inst.group(
                PlacedFeature.f_191773_.fieldOf("feature").forGetter(c -> c.child),
                Codec.STRING.optionalFieldOf("profile", "sourceberry").forGetter(c -> c.profile)
        ).apply(inst, Config::new));

        final Holder<PlacedFeature> child;
        final String profile;

        public Config(Holder<PlacedFeature> child, String profile) {
            this.child = child;
            this.profile = profile;
        }
    }

    public DynamicPatchFeature() { super(Config.CODEC); }

    @Override
    public boolean m_142674_(FeaturePlaceContext<Config> ctx) {
        WorldGenLevel level = ctx.m_159774_();
        RandomSource random = ctx.m_225041_();
        BlockPos origin = ctx.m_159777_();
        String profile = ctx.m_159778_().profile;

        // Both values are clamped to at least 1, so the loop runs at least once and the random
        // bound stays positive.
        int tries = Math.max(1, ProfileConfigs.tries(profile));
        int xz = Math.max(1, ProfileConfigs.xzSpread(profile));
        // Every attempt keeps the origin's height. Any vertical adjustment is left to the child's
        // own placement modifiers.
        int dy = 0;

        boolean placedAny = false;
        Holder<PlacedFeature> placed = ctx.m_159778_().child;

        for (int i = 0; i < tries; i++) {
            // Subtracting two draws in 0..xz gives an offset from -xz to xz that clusters near
            // zero. With xz at 6 the offset ranges from -6 to 6, and 0 is the most likely value.
            int dx = random.m_188503_(xz + 1) - random.m_188503_(xz + 1);
            int dz = random.m_188503_(xz + 1) - random.m_188503_(xz + 1);

            BlockPos pos = origin.m_7918_(dx, dy, dz);
            // The child is placed with the same random source, so its modifiers consume the same
            // sequence as the offsets.
            if (placed.m_203334_().m_226357_(level, ctx.m_159775_(), random, pos)) {
                placedAny = true;
            }
        }

        // True if at least one attempt placed anything; false only when every attempt failed.
        return placedAny;
    }
}
