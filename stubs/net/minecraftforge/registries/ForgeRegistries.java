// Stand-in for Forge 47's ForgeRegistries.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class ForgeRegistries {
    /**
     * Forge's is a registry, not a key.
     */
    public static final ResourceKey<Object> FEATURES = new ResourceKey<>(null, ResourceLocation.parse("worldgen/feature"));
}
