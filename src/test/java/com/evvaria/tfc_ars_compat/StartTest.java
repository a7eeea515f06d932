/*
 * Checks mod start-up: with the sourceberry profile deleted, constructing the mod must write it
 * with default values; a second construction must keep a hand edit rather than rewrite it; and the
 * common config spec and four worldgen entries must be registered.
 */
package com.evvaria.tfc_ars_compat;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void startWritesDefaultProfileKeepsEditsAndRegisters() throws Exception {
        Path file = Path.of("config/tfc_ars_compat/sourceberry.toml");
        Files.deleteIfExists(file);
        new tfc_ars_compat();
        String written = Files.readString(file);
        for (String line : List.of("tries_per_patch = 32", "xz_spread = 6", "count_per_chunk = 1", "rarity_chance = 24",
                "biomes = [\"#minecraft:is_overworld\"]")) {
            assertTrue(written.contains(line), line);
        }
        // Changing rarity_chance from 24 to 5 and constructing again tells an overwrite, which
        // would read back 24, from a kept edit.
        Files.writeString(file, written.replace("rarity_chance = 24", "rarity_chance = 5"));
        new tfc_ars_compat();
        assertEquals(5, ProfileConfigs.rarity("sourceberry"));

        assertSame(Config.SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.COMMON));
        List.of(WorldgenInit.CONFIG_RANDOM_PATCH, WorldgenInit.CONFIG_COUNT_TYPE, WorldgenInit.CONFIG_RARITY_TYPE,
                WorldgenInit.CONFIG_BIOME_FILTER_TYPE).forEach(entry -> assertNotNull(entry.get()));
    }
}
