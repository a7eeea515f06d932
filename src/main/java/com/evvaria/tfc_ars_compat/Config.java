/*
 * Declares the mod's common Forge config spec: a biome selector list and four bounded integers for
 * patch rarity, attempts per patch, patches per chunk and spread. Each static field defines one
 * entry on a shared builder, and the spec is built from that builder after all entries are
 * defined. The defaults here match the ones ProfileConfigs writes into a newly created profile
 * file.
 */
package com.evvaria.tfc_ars_compat;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class Config
{
        /**
         * This must stay the first static field. Static fields initialize from top to bottom, and
         * every define call below uses this builder.
         */
        private static final ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // --- Biome targeting ---
        public static final ForgeConfigSpec.ConfigValue<List<? extends String>> BIOMES =
                builder
                        .comment(
                                "Biome selectors used by the (optional) code-based biome routing (not required when using the profile-based biome filter).",
                                "Accepted values:",
                                "- Exact biome IDs, e.g. \"minecraft:plains\", \"tfc:plains\"",
                                "- Tags prefixed with #, e.g. \"#minecraft:is_overworld\", \"#tfc:...\""
                        )
                        .defineList("biomes", List.of("#minecraft:is_overworld"), o -> o instanceof String);

        // --- Cluster controls ---
        public static final ForgeConfigSpec.IntValue RARITY =
                builder
                        .comment(
                                "Rarity: average once every N chunks (1 = every chunk).",
                                "Lower value = more frequent."
                        )
                        .defineInRange("rarity_chance", 24, 1, 10000);

        /**
         * Accepts 1 to 256 with a default of 32. The range is declared on the spec, alongside the
         * ranges of the other integers.
         */
        public static final ForgeConfigSpec.IntValue TRIES =
                builder
                        .comment(
                                "Cluster size: number of placement attempts per patch.",
                                "Higher value = more bushes per patch."
                        )
                        .defineInRange("tries_per_patch", 32, 1, 256);

        /**
         * Unlike the other integers, the lower bound here is 0, so zero is a legal setting.
         */
        public static final ForgeConfigSpec.IntValue COUNT_PER_CHUNK =
                builder
                        .comment(
                                "Additional patches per chunk (0/1 = default).",
                                "Higher value = more patches per chunk."
                        )
                        .defineInRange("count_per_chunk", 1, 0, 64);

        public static final ForgeConfigSpec.IntValue XZ_SPREAD =
                builder
                        .comment(
                                "Horizontal spread within a patch (in blocks).",
                                "Controls how far from the patch origin individual bushes can be placed."
                        )
                        .defineInRange("xz_spread", 6, 1, 16);

        /**
         * This is built last so it holds every entry defined above. An entry defined after this
         * line would not be part of the spec that gets registered.
         */
        public static final ForgeConfigSpec SPEC = builder.build();
}
