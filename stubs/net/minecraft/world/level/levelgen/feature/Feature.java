// Stand-in for Minecraft 1.20.1's Feature: keeps its config codec for the host.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
    public final Codec<FC> codec;

    protected Feature(Codec<FC> codec) { this.codec = codec; }

    public abstract boolean m_142674_(FeaturePlaceContext<FC> ctx);
}
