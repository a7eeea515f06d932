/*
 * Tests the mod's configurable worldgen. Profile files under config/tfc_ars_compat supply tries,
 * spread, count, rarity and biomes, with defaults for absent keys or files. Three placement
 * modifiers and the patch feature each read a named profile. The bundled placed and configured
 * feature JSON must decode through the registered codecs. Placement runs in a WorldGenLevel whose
 * block map records what gets placed.
 */
package com.evvaria.tfc_ars_compat;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.placement.PlacementContext;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.PlacementModifierType;
import net.minecraftforge.registries.DeferredRegister;
import org.junit.jupiter.api.Test;

class WorldgenTest {
    /**
     * Every placement starts here, and the patch test measures spread from its x 8 and z 8 at y
     * 64.
     */
    static final BlockPos ORIGIN = new BlockPos(8, 64, 8);
    /**
     * All tests share one seeded source, so each test's draws depend on which tests ran before it.
     */
    static final RandomSource RANDOM = new RandomSource(new Random(7));

    /**
     * Writes the TOML to config/tfc_ars_compat/<name>.toml, creating the folder and replacing any
     * earlier file, then returns the name to pass on as the profile.
     */
    static String profile(String name, String toml) throws IOException {
        Files.createDirectories(Path.of("config/tfc_ars_compat"));
        Files.writeString(Path.of("config/tfc_ars_compat", name + ".toml"), toml);
        return name;
    }

    /**
     * Runs one modifier at ORIGIN in a level where every position reports the given biome id with
     * the single given tag, and collects the positions it emits.
     */
    static List<BlockPos> place(PlacementModifier modifier, String biome, String tag) {
        Holder<Biome> holder = new Holder<>(new Biome(), ResourceKey.m_135785_(Registries.f_256952_, ResourceLocation.parse(biome)),
                Set.of(TagKey.m_203882_(Registries.f_256952_, ResourceLocation.parse(tag))));
        return modifier.m_213676_(new PlacementContext(new WorldGenLevel(pos -> holder, new HashMap<>())), RANDOM, ORIGIN).toList();
    }

    @Test
    void profileSettingsComeFromTheFileAndDefaults() throws IOException {
        String p = profile("settings", "tries_per_patch = 5\nxz_spread = 2\ncount_per_chunk = 3\nrarity_chance = 7\nbiomes = [\"tfc:plains\"]\n");
        assertEquals(List.of(5, 2, 3, 7), List.of(ProfileConfigs.tries(p), ProfileConfigs.xzSpread(p), ProfileConfigs.countPerChunk(p), ProfileConfigs.rarity(p)));
        assertEquals(List.of("tfc:plains"), ProfileConfigs.biomes(p));
        // Rewriting the file with tries only shows that absent keys fall back to their defaults,
        // so xz_spread gives 6.
        profile(p, "tries_per_patch = 9\n");
        assertEquals(List.of(9, 6), List.of(ProfileConfigs.tries(p), ProfileConfigs.xzSpread(p)));
        Path unknown = Path.of("config/tfc_ars_compat/unknown.toml");
        Files.deleteIfExists(unknown);
        // A profile with no file gives the default rarity 24 and writes a file of defaults, which
        // the next line checks.
        assertEquals(24, ProfileConfigs.rarity("unknown"));
        assertTrue(Files.readString(unknown).contains("count_per_chunk = 1"));
    }

    @Test
    void rarityKeepsTheOriginOnceInNDraws() throws IOException {
        // With chance 1 the origin must come back on each of the 100 draws; with chance 500 it may
        // come back at most twice in all.
        var always = new ConfigPlacements.ConfigRarityPlacement(profile("rarity1", "rarity_chance = 1\n"));
        var rare = new ConfigPlacements.ConfigRarityPlacement(profile("rarity500", "rarity_chance = 500\n"));
        int kept = 0;
        for (int i = 0; i < 100; i++) {
            assertEquals(List.of(ORIGIN), place(always, "a", "b"));
            kept += place(rare, "a", "b").size();
        }
        assertTrue(kept <= 2, "kept " + kept);
    }

    @Test
    void countGivesTheOriginCountPerChunkTimes() throws IOException {
        assertEquals(3, place(new ConfigPlacements.ConfigCountPlacement(profile("count3", "count_per_chunk = 3\n")), "a", "b").size());
        assertEquals(0, place(new ConfigPlacements.ConfigCountPlacement(profile("count0", "count_per_chunk = 0\n")), "a", "b").size());
    }

    @Test
    void biomeFilterKeepsBiomesNamedByIdOrTag() throws IOException {
        // One entry is a biome id and the other a tag marked by a leading #; a biome that matches
        // either one is kept.
        var filter = new ConfigPlacements.ConfigBiomeFilterPlacement(profile("filter", "biomes = [\"tfc:plains\", \"#minecraft:is_forest\"]\n"));
        assertEquals(List.of(ORIGIN), place(filter, "tfc:plains", "minecraft:is_overworld"));
        assertEquals(List.of(ORIGIN), place(filter, "minecraft:birch_forest", "minecraft:is_forest"));
        assertEquals(List.of(), place(filter, "minecraft:desert", "minecraft:is_overworld"));
    }

    @Test
    void randomPatchPlacesWithinSpreadAndSaysWhetherItPlaced() throws IOException {
        // Constructing the mod fills DeferredRegister.REGISTRY, which RegistryObject.get() needs;
        // without it get() throws.
        new tfc_ars_compat();
        var feature = (DynamicPatchFeature) WorldgenInit.CONFIG_RANDOM_PATCH.get();
        // The profile written here allows 12 tries within 16 blocks of the origin in x and z;
        // a:bush is the child feature.
        var config = feature.codec.decode(JsonParser.parseString("{\"feature\": \"a:bush\", \"profile\": \"" + profile("patch", "tries_per_patch = 12\nxz_spread = 16\n") + "\"}"));
        WorldGenLevel level = new WorldGenLevel(pos -> null, new HashMap<>());
        assertTrue(feature.m_142674_(new FeaturePlaceContext<>(level, null, RANDOM, ORIGIN, config)));
        // Twelve tries bound the block count at 12, and each block must sit at y 64 within the
        // spread.
        assertTrue(level.blocks().size() <= 12, "placed " + level.blocks().size());
        for (BlockPos pos : level.blocks().keySet()) {
            assertTrue(Math.abs(pos.x() - 8) <= 16 && Math.abs(pos.z() - 8) <= 16 && pos.y() == 64, pos::toString);
        }
        // Filling the whole 33 by 33 square at y 64 with stone leaves no free spot, so the second
        // call must report false.
        for (int dx = -16; dx <= 16; dx++) {
            for (int dz = -16; dz <= 16; dz++) level.blocks().put(ORIGIN.m_7918_(dx, 0, dz), "stone");
        }
        assertFalse(feature.m_142674_(new FeaturePlaceContext<>(level, null, RANDOM, ORIGIN, config)));
    }

    @Test
    void dataFilesDecodeThroughTheRegisteredCodecs() throws IOException {
        new tfc_ars_compat();
        List<Class<?>> decoded = new ArrayList<>();
        // Only types found in DeferredRegister.REGISTRY are decoded; vanilla types give null there
        // and are skipped.
        for (JsonElement entry : data("placed_feature").getAsJsonArray("placement")) {
            var type = (PlacementModifierType<?>) DeferredRegister.REGISTRY.get(entry.getAsJsonObject().get("type").getAsString());
            if (type != null) {
                PlacementModifier modifier = type.codec().decode(entry);
                assertSame(type, modifier.m_183327_());
                decoded.add(modifier.getClass());
            }
        }
        assertEquals(List.of(ConfigPlacements.ConfigRarityPlacement.class, ConfigPlacements.ConfigCountPlacement.class,
                ConfigPlacements.ConfigBiomeFilterPlacement.class), decoded);
        JsonObject configured = data("configured_feature");
        var feature = (DynamicPatchFeature) DeferredRegister.REGISTRY.get(configured.get("type").getAsString());
        DynamicPatchFeature.Config config = feature.codec.decode(configured.get("config"));
        // child is a Holder whose value is the PlacedFeature named in the JSON.
        assertEquals(List.of("sourceberry", "tfc_ars_compat:sourceberry_bush"), List.of(config.profile, config.child.m_203334_().id()));
        assertEquals("sourceberry", feature.codec.decode(JsonParser.parseString("{\"feature\": \"a:bush\"}")).profile);
        var count = WorldgenInit.CONFIG_COUNT_TYPE.get().codec().decode(JsonParser.parseString("{\"profile\": \"" + profile("codec", "count_per_chunk = 2\n") + "\"}"));
        assertEquals(2, place(count, "a", "b").size());
    }

    /**
     * Loads the bundled sourceberry_patch.json of the given worldgen folder; a missing file leaves
     * in null, and the reader constructor throws.
     */
    static JsonObject data(String folder) throws IOException {
        try (var in = WorldgenTest.class.getResourceAsStream("/data/tfc_ars_compat/worldgen/" + folder + "/sourceberry_patch.json")) {
            return JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
        }
    }
}
