// Stand-in for Forge 47's ModConfig.
package net.minecraftforge.fml.config;

public final class ModConfig {
    /**
     * Only COMMON exists here, while Forge also has CLIENT and SERVER.
     */
    public enum Type { COMMON }
}
