// Stand-in for Minecraft 1.20.1's PlacementModifierType: the codec of a placement modifier.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;

public interface PlacementModifierType<P extends PlacementModifier> {
    Codec<P> codec();
}
