// Stand-in for Minecraft 1.20.1's Registries: the keys of the registries the mod names.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class Registries {
    /**
     * The parent registry is null here, unlike Minecraft, whose registry keys sit under
     * minecraft:root.
     */
    public static final ResourceKey<Object> f_256952_ = new ResourceKey<>(null, ResourceLocation.parse("worldgen/biome"));
    public static final ResourceKey<Object> f_256843_ = new ResourceKey<>(null, ResourceLocation.parse("worldgen/placement_modifier_type"));
    public static final ResourceKey<Object> f_256988_ = new ResourceKey<>(null, ResourceLocation.parse("worldgen/placed_feature"));
}
