/*
 * Registers the mod's feature and three placement modifier types through deferred registers tied
 * to the mod event bus. The feature wraps DynamicPatchFeature. Each modifier type returns the
 * codec of its ConfigPlacements class, and that class's type method points back to these registry
 * objects. register must run during mod construction, before the registry events fire. This class
 * also holds a biome modifier that selects biomes using the same selector format.
 */
package com.evvaria.tfc_ars_compat;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.placement.PlacementModifierType;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.ModifiableBiomeInfo;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class WorldgenInit {
    private static final DeferredRegister<Feature<?>> FEATURES =
            DeferredRegister.create(ForgeRegistries.FEATURES, tfc_ars_compat.MODID);
    private static final DeferredRegister<PlacementModifierType<?>> PMT =
            DeferredRegister.create(Registries.f_256843_, tfc_ars_compat.MODID);

    public static final RegistryObject<Feature<?>> CONFIG_RANDOM_PATCH =
            FEATURES.register("config_random_patch", DynamicPatchFeature::new);

    public static final RegistryObject<PlacementModifierType<ConfigPlacements.ConfigCountPlacement>> CONFIG_COUNT_TYPE =
            PMT.register("config_count", () -> () -> ConfigPlacements.ConfigCountPlacement.CODEC);

    public static final RegistryObject<PlacementModifierType<ConfigPlacements.ConfigRarityPlacement>> CONFIG_RARITY_TYPE =
            PMT.register("config_rarity", () -> () -> ConfigPlacements.ConfigRarityPlacement.CODEC);

    public static final RegistryObject<PlacementModifierType<ConfigPlacements.ConfigBiomeFilterPlacement>> CONFIG_BIOME_FILTER_TYPE =
            PMT.register("config_biome_filter", () -> () -> ConfigPlacements.ConfigBiomeFilterPlacement.CODEC);

    /**
     * Attaching both registers to the bus makes their entries get created when Forge fires its
     * registry events. The RegistryObject fields above cannot be resolved until then.
     */
    public static void register() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        FEATURES.register(bus);
        PMT.register(bus);
    }

    /**
     * Uses the same selector rules as the biome filter in ConfigPlacements: "#" marks a tag,
     * anything else is an exact biome key, and the first match returns true.
     */
    private static boolean matchesAny(Holder<Biome> biome, List<String> selectors) {
        for (String selector : selectors) {
            if (selector.startsWith("#")) {
                TagKey<Biome> tag = TagKey.m_203882_(
                        Registries.f_256952_,
                        ResourceLocation.parse(selector.substring(1))
                );
                if (biome.m_203656_(tag)) return true;
            } else {
                ResourceKey<Biome> bk =
                        ResourceKey.m_135785_(Registries.f_256952_, ResourceLocation.parse(selector));
                if (biome.m_203565_(bk)) return true;
            }
        }
        return false;
    }

    /**
     * Biome modifier that matches biomes by selector during the ADD phase and resolves the feature key;
     * it does not add the feature to the biome.
     */
    public static final class AddFeatureByIdModifier implements BiomeModifier {
        /**
         * Held as an immutable copy, so later changes to the caller's list do not change which
         * biomes match.
         */
        private final List<String> selectors;
        private final ResourceLocation featureId;
        private final GenerationStep.Decoration step;

        public AddFeatureByIdModifier(List<? extends String> selectors,
                                      ResourceLocation featureId,
                                      GenerationStep.Decoration step) {
            this.selectors = List.copyOf(selectors);
            this.featureId = featureId;
            this.step = step;
        }

        @Override
        public void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
            // Every other phase is ignored, so biome info is examined only once, during adding.
            if (phase != Phase.ADD) return;
            if (!WorldgenInit.matchesAny(biome, selectors)) return;

            ResourceKey.m_135785_(Registries.f_256988_, featureId);
        }

        @Override
        public Codec<? extends BiomeModifier> codec() {
            // The unit codec always decodes to this same instance, so its fields are fixed at
            // construction rather than read from data.
            return Codec.unit(this);
        }
    }
}
