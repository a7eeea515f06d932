// Stand-in for the Minecraft server with Forge, not the game: constructs the mod as Forge does, and generates what
// one biome modifier of its data adds on a flat world at y 64. Arguments: mod class, modifier id, size, seed, biome ids.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacementContext;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.PlacementModifierType;
import net.minecraftforge.registries.DeferredRegister;

public final class Main {
    /**
     * Unlike Minecraft's server Main, which runs a dedicated server, this constructs one mod class
     * by reflection and prints the blocks one biome modifier's feature places per chunk on a size
     * by size grid.
     */
    public static void main(String[] args) throws Exception {
        Class.forName(arg(args, 0, "com.evvaria.tfc_ars_compat.tfc_ars_compat")).getConstructor().newInstance();

        // Only the modifier's features id is read; the biomes and step that Forge applies are
        // ignored, so biomes are filtered only by the placed feature's own modifiers.
        JsonObject modifier = read("forge/biome_modifier", arg(args, 1, "tfc_ars_compat:sourceberry_patch"));
        JsonObject placed = read("worldgen/placed_feature", modifier.get("features").getAsString());
        JsonObject configured = read("worldgen/configured_feature", placed.get("feature").getAsString());

        @SuppressWarnings("unchecked")
        Feature<FeatureConfiguration> feature = (Feature<FeatureConfiguration>) DeferredRegister.REGISTRY.get(configured.get("type").getAsString());
        FeatureConfiguration config = feature.codec.decode(configured.get("config"));
        List<PlacementModifier> placements = new ArrayList<>();
        for (JsonElement entry : placed.getAsJsonArray("placement")) {
            String type = entry.getAsJsonObject().get("type").getAsString();
            // Vanilla types with no entry here are skipped, whereas the game applies every vanilla
            // placement type.
            if (type.startsWith("minecraft:") && !DeferredRegister.REGISTRY.containsKey(type)) {
                System.out.println("skipping " + type + ", which this host does not stand in for");
            } else {
                placements.add(((PlacementModifierType<?>) DeferredRegister.REGISTRY.get(type)).codec().decode(entry));
            }
        }

        int size = Integer.parseInt(arg(args, 2, "8"));
        RandomSource random = new RandomSource(new Random(Long.parseLong(arg(args, 3, "42"))));
        String[] biomeIds = arg(args, 4, "tfc:plains,minecraft:forest,minecraft:desert").split(",");
        Set<TagKey<Biome>> tags = Set.of(TagKey.m_203882_(Registries.f_256952_, ResourceLocation.parse("minecraft:is_overworld")));
        List<Holder<Biome>> biomes = Stream.of(biomeIds)
                .map(id -> new Holder<>(new Biome(), ResourceKey.<Biome>m_135785_(Registries.f_256952_, ResourceLocation.parse(id)), tags))
                .toList();
        WorldGenLevel level = new WorldGenLevel(pos -> biomes.get(biomeIndex(pos, size, biomes.size())), new HashMap<>());
        PlacementContext ctx = new PlacementContext(level);

        int patches = 0;
        System.out.println("blocks placed per chunk (rows z, columns x), then the letter of its biome");
        for (int cz = 0; cz < size; cz++) {
            StringBuilder row = new StringBuilder();
            for (int cx = 0; cx < size; cx++) {
                BlockPos origin = new BlockPos(cx * 16, 64, cz * 16);
                int before = level.blocks().size();
                Stream<BlockPos> positions = Stream.of(origin);
                for (PlacementModifier placement : placements) {
                    positions = positions.flatMap(pos -> placement.m_213676_(ctx, random, pos));
                }
                // Passes null for the chunk generator, which the game supplies.
                positions.forEach(pos -> feature.m_142674_(new FeaturePlaceContext<>(level, null, random, pos, config)));
                int count = level.blocks().size() - before;
                row.append(String.format("%4d%c", count, 'a' + biomeIndex(origin, size, biomeIds.length)));
                patches += count > 0 ? 1 : 0;
            }
            System.out.println(row);
        }
        for (int i = 0; i < biomeIds.length; i++) System.out.println((char) ('a' + i) + " = " + biomeIds[i]);
        System.out.println("total: " + level.blocks().size() + " blocks in " + patches + " of " + size * size + " chunks");
    }

    private static String arg(String[] args, int index, String defaultValue) {
        return args.length > index ? args[index] : defaultValue;
    }

    private static int biomeIndex(BlockPos pos, int size, int count) {
        return Math.floorMod((pos.x() >> 4) + (pos.z() >> 4) * size, count);
    }

    private static JsonObject read(String folder, String id) throws IOException {
        ResourceLocation loc = ResourceLocation.parse(id);
        String path = "data/" + loc.namespace() + "/" + folder + "/" + loc.path() + ".json";
        try (InputStream in = Main.class.getClassLoader().getResourceAsStream(path)) {
            return JsonParser.parseReader(new InputStreamReader(Objects.requireNonNull(in, path))).getAsJsonObject();
        }
    }
}
