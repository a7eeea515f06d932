// Stand-in for Forge 47's ModifiableBiomeInfo.
package net.minecraftforge.common.world;

public final class ModifiableBiomeInfo {
    public static final class BiomeInfo {
        public static final class Builder {
        }
    }
}
