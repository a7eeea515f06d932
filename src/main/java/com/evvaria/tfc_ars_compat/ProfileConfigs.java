/*
 * Reads per-profile TOML files under config/tfc_ars_compat, one file named after each profile.
 * Every public getter opens the file through load. That method creates the folder and the file
 * when they are absent, and writes commented defaults only on that first creation. A key missing
 * from an existing file falls back to the same default inside the getter, so entries deleted by
 * hand still yield values.
 */
package com.evvaria.tfc_ars_compat;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public final class ProfileConfigs {
    /**
     * This is a relative path, so it resolves against the process working directory.
     */
    private static final String BASE_FOLDER = "config/tfc_ars_compat";

    private static Path fileFor(String profile) {
        return Path.of(BASE_FOLDER, profile + ".toml");
    }

    private static CommentedFileConfig load(String profile) {
        try {
            Path dir = Path.of(BASE_FOLDER);
            if (!Files.exists(dir)) Files.createDirectories(dir);

            Path file = fileFor(profile);
            // This check must come before the file is created below. Once the file exists, the
            // defaults would never be written.
            boolean firstTime = Files.notExists(file);

            if (firstTime) {
                Files.createFile(file);
            }

            // A new config object is built and loaded on every call, so a getter always sees the
            // file's current content.
            CommentedFileConfig cfg = CommentedFileConfig.builder(file)
                    .autoreload()
                    .sync()
                    .build();
            cfg.load();

            // Only write defaults on creation (so user edits aren't overwritten)
            if (firstTime) {
                cfg.set("tries_per_patch", 32);
                cfg.setComment("tries_per_patch", "Number of placement attempts per patch (cluster size). Higher = more bushes in one patch.");

                cfg.set("xz_spread", 6);
                cfg.setComment("xz_spread", "Horizontal spread within a patch (in blocks). Controls how far bushes can offset from the patch origin.");

                cfg.set("count_per_chunk", 1);
                cfg.setComment("count_per_chunk", "Additional patches per chunk (0/1 = default). Higher = more patches per chunk.");

                cfg.set("rarity_chance", 24);
                cfg.setComment("rarity_chance", "Rarity: average once every N chunks (1 = every chunk). Lower = more frequent.");

                cfg.set("biomes", List.of("#minecraft:is_overworld"));
                cfg.setComment("biomes", "Biome selectors for this profile. Use biome IDs (e.g. \"tfc:plains\") or tags starting with # (e.g. \"#minecraft:is_overworld\").");

                cfg.save(); // write comments + values
            }

            return cfg;
        } catch (Exception e) {
            // Any I/O or parse failure, including one from creating the directory or file,
            // surfaces as an unchecked exception that names the profile.
            throw new RuntimeException("Failed to load/create profile config: " + profile, e);
        }
    }

    public static void ensureExists(String profile) {
        // Called at mod construction, so the default file exists before world generation reads it.
        load(profile);
    }

    private static int getInt(UnmodifiableConfig cfg, String path, int def) {
        return cfg.contains(path) ? cfg.getInt(path) : def;
    }

    private static List<String> getList(UnmodifiableConfig cfg, String path, List<String> def) {
        // The stored value is returned without a type check. A non-list entry under "biomes"
        // therefore fails only where the list is used.
        return cfg.contains(path) ? cfg.get(path) : def;
    }

    // ---- Public getters ----
    public static int tries(String profile) {
        CommentedFileConfig cfg = load(profile);
        return getInt(cfg, "tries_per_patch", 32);
    }

    public static int xzSpread(String profile) {
        CommentedFileConfig cfg = load(profile);
        return getInt(cfg, "xz_spread", 6);
    }

    public static int countPerChunk(String profile) {
        CommentedFileConfig cfg = load(profile);
        return getInt(cfg, "count_per_chunk", 1);
    }

    public static int rarity(String profile) {
        CommentedFileConfig cfg = load(profile);
        return getInt(cfg, "rarity_chance", 24);
    }

    public static List<String> biomes(String profile) {
        CommentedFileConfig cfg = load(profile);
        return getList(cfg, "biomes", List.of("#minecraft:is_overworld"));
    }
}
