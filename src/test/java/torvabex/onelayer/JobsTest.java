/*
 * Drives the mod end to end through the launcher: config parsing and fallback to defaults, data
 * generation of the world preset and its tag, biome cell sizing, blacklist and vanilla ratio, the
 * blocks the generator places and reports, and the customize screen writing to both the dimensions
 * and the config file. Each test boots with its own config text; the registry lookup, chunk,
 * random state and output buffer are per-instance fixtures.
 */
package torvabex.onelayer;

import static org.junit.jupiter.api.Assertions.*;
import static torvabex.onelayer.BootTest.boot;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import launcher.Launcher;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.registries.VanillaRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldDimensions;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.event.config.ModConfigEvent;
import org.junit.jupiter.api.Test;
import torvabex.onelayer.noise.CellularBiomeSource;
import torvabex.onelayer.worldgen.OnelayerChunkGenerator;

class JobsTest {
    final HolderLookup.Provider registries = VanillaRegistries.createLookup();
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * The chunk spans Y -64 upward for 384 blocks, so every base Y used below fits inside it.
     */
    final ChunkAccess chunk = new ChunkAccess(new ChunkPos(0, 0), -64, 384);
    final RandomState random = new RandomState();

    /**
     * Feeds the command text to the launcher's client line by line and collects its printed output
     * in out, which the customize test then searches.
     */
    WorldDimensions client(String commands) throws Exception {
        return Launcher.client(new BufferedReader(new StringReader(commands)), new PrintStream(out, true), 0, 0);
    }

    Holder<Biome> biome(String id) {
        return registries.lookupOrThrow(Registries.BIOME).getOrThrow(ResourceKey.create(Registries.BIOME, Identifier.parse(id)));
    }

    /**
     * Both ratio options are always present here, so the tests set the vanilla ratio rather than
     * fall back to Config.
     */
    CellularBiomeSource source(HolderSet<Biome> biomes, Optional<Double> size, double ratio, boolean useRatio) {
        return new CellularBiomeSource(biomes, 42, 0.02, size, Optional.of(useRatio), Optional.of(ratio));
    }

    /** Counts the biome changes between neighbouring columns along a line, adding the biomes met to seen. */
    int changes(BiomeSource source, Set<String> seen) {
        int changes = 0;
        for (int x = 0; x < 2000; x++) {
            // Samples quart columns x = 0..1999 along z = 7. Neighbours are compared by holder
            // identity, which works because one registry gives one holder per biome.
            seen.add(source.getNoiseBiome(x, 0, 7, null).unwrapKey().orElseThrow().identifier().toString());
            if (x > 0 && source.getNoiseBiome(x, 0, 7, null) != source.getNoiseBiome(x - 1, 0, 7, null)) changes++;
        }
        return changes;
    }

    /**
     * Two stone layers, base 0 and no bedrock put the surface block at Y 2, which is why the lines
     * below read getBlock(2).
     */
    OnelayerChunkGenerator generator(String biome, boolean fluid, List<String> blocks) {
        return new OnelayerChunkGenerator(source(HolderSet.direct(List.of(biome(biome))), Optional.empty(), 0, false),
                registries.lookupOrThrow(Registries.NOISE_SETTINGS).getOrThrow(NoiseGeneratorSettings.OVERWORLD), Optional.of(2),
                Optional.of(blocks), Optional.of(0), Optional.of(false), Optional.empty(), Optional.of(fluid),
                Optional.empty(), Optional.empty(), Optional.empty(), Optional.empty());
    }

    @Test
    void configFileReachesCachedValuesWithDefaultsForBadEntries() throws Exception {
        // baseYLevel 999 is rejected and falls back to -64, while the unsafe override still yields
        // -300 as the effective base.
        boot(Dist.CLIENT, "[overworld]\nstoneLayers = 7\nbaseYLevel = 999\n[overworld_unsafe]\nunsafeBaseYLevel = true\n"
                + "unsafeBaseYLevelValue = -300\n[nether]\nenabled = true\nbiomeSizeMultiplier = 2.5\n");
        assertEquals(7, Config.stoneLayers);
        assertEquals(-64, Config.baseYLevel);
        assertEquals(-300, Config.getEffectiveBaseYLevel());
        assertTrue(Config.NETHER_SETTINGS.enabled);
        assertEquals(2.5, Config.NETHER_SETTINGS.biomeSizeMultiplier);
        // The End section is absent from the file, so it keeps its default of disabled.
        assertFalse(Config.END_SETTINGS.enabled);
    }

    @Test
    void dataGenerationWritesPresetFromConfigAndTag() throws Exception {
        Path data = Files.createTempDirectory("data");
        // Runs data generation twice into the same folder. With the Nether enabled, its generator
        // is the OneLayer type carrying stone_layers 5. With it disabled, the generator is the
        // vanilla "minecraft:nether" preset. The Overworld never writes stone_layers, since its
        // options are left empty so they defer to Config.
        for (boolean nether : List.of(true, false)) {
            boot(Dist.DEDICATED_SERVER, "[nether]\nstoneLayers = 5\nenabled = " + nether);
            Launcher.datagen(data);
            JsonObject dimensions = JsonParser.parseString(Files.readString(data.resolve("data/onelayer/worldgen/world_preset/onelayer.json")))
                    .getAsJsonObject().getAsJsonObject("dimensions");
            String generator = dimensions.getAsJsonObject("minecraft:the_nether").getAsJsonObject("generator").toString();
            assertEquals(nether, generator.contains("\"type\":\"onelayer:onelayer_generator\"") && generator.contains("\"stone_layers\":5"));
            assertEquals(!nether, generator.contains("\"preset\":\"minecraft:nether\""));
            assertFalse(dimensions.getAsJsonObject("minecraft:overworld").toString().contains("stone_layers"));
        }
        // The tag file lists the preset among normal world types.
        assertTrue(Files.readString(data.resolve("data/minecraft/tags/worldgen/world_preset/normal.json")).contains("\"onelayer:onelayer\""));
    }

    @Test
    void biomeCellsFollowSizeBlacklistRatioAndCodec() throws Exception {
        boot(Dist.CLIENT, "[overworld]\nbiomeBlacklist = [\"minecraft:ocean\"]");
        HolderSet<Biome> overworld = registries.lookupOrThrow(Registries.BIOME).getOrThrow(BiomeTags.IS_OVERWORLD);
        Set<String> seen = new HashSet<>();
        // With the default size, 2000 columns show between 5 and 199 changes, more than two
        // biomes, and never the blacklisted ocean.
        int small = changes(source(overworld, Optional.empty(), 0, false), seen);
        assertTrue(small > 4 && small < 200 && seen.size() > 2 && !seen.contains("minecraft:ocean"), small + " " + seen);
        // A size of 4.0 makes larger cells, so fewer than half as many changes as the default.
        assertTrue(changes(source(overworld, Optional.of(4.0), 0, false), seen) < small / 2);

        // A biome outside the vanilla registry. Ratio 1 yields only plains, 0 only the modded
        // biome, and 0.5 both; seen is cleared for each ratio.
        Holder<Biome> modded = new Holder.Reference<>(ResourceKey.create(Registries.BIOME, Identifier.parse("other:glade")), new Biome());
        HolderSet<Biome> mixed = HolderSet.direct(List.of(biome("minecraft:plains"), modded));
        for (double ratio : List.of(1.0, 0.0, 0.5)) {
            seen.clear();
            changes(source(mixed, Optional.empty(), ratio, true), seen);
            assertEquals(ratio == 1 ? Set.of("minecraft:plains") : ratio == 0 ? Set.of("other:glade") : Set.of("minecraft:plains", "other:glade"), seen);
        }

        var json = BiomeSource.CODEC.encode(source(overworld, Optional.of(3.0), 0.4, true));
        // Encoding, decoding and encoding again gives the same JSON, so no option is lost or
        // altered on the way.
        assertEquals(json, BiomeSource.CODEC.encode(BiomeSource.CODEC.decode(json, registries)));
    }

    @Test
    void presetOverworldBuildsTheConfiguredGround() throws Exception {
        // With the default three stone layers, Y 9 is air, 10 bedrock, 11 deepslate, 12 and 13
        // stone for the two bad ids, 14 the stone surface and 15 air.
        boot(Dist.CLIENT, "[overworld]\nbaseYLevel = 10\nstoneLayerBlocks = [\"minecraft:deepslate\", \"Not An Id\", \"minecraft:nothing\"]\n");
        ChunkGenerator overworld = client("").overworld();
        overworld.fillFromNoise(null, random, null, chunk).join();
        List<Object> expected = List.of(Blocks.AIR, Blocks.BEDROCK, Blocks.DEEPSLATE, Blocks.STONE, Blocks.STONE, Blocks.STONE, Blocks.AIR);
        for (int i = 0; i < expected.size(); i++) {
            assertSame(expected.get(i), chunk.getBlockState(new BlockPos(3, 9 + i, 5)).getBlock());
            // getBaseColumn must report the same blocks that fillFromNoise placed.
            assertSame(expected.get(i), overworld.getBaseColumn(3, 5, chunk, random).getBlock(9 + i).getBlock());
        }
        // 10 + 4 underground layers + 1 surface = 15; dropping Config.stoneLayers to 1 gives 10 +
        // 2 + 1 = 13, so the preset reads Config live.
        assertEquals(15, overworld.getBaseHeight(3, 5, Heightmap.Types.WORLD_SURFACE_WG, chunk, random));
        Config.stoneLayers = 1;
        assertEquals(13, overworld.getBaseHeight(3, 5, Heightmap.Types.WORLD_SURFACE_WG, chunk, random));

        assertEquals(List.of(Blocks.STONE.defaultBlockState()), generator("minecraft:plains", false, List.of()).getActiveStoneLayerBlocks());
        // The surface is water only for the river with the fluid option on; an ocean with the
        // option off and plains with it on both get the Overworld's default block, stone.
        assertSame(Blocks.WATER, generator("minecraft:river", true, List.of()).getBaseColumn(0, 0, chunk, random).getBlock(2).getBlock());
        assertSame(Blocks.STONE, generator("minecraft:ocean", false, List.of()).getBaseColumn(0, 0, chunk, random).getBlock(2).getBlock());
        assertSame(Blocks.STONE, generator("minecraft:plains", true, List.of()).getBaseColumn(0, 0, chunk, random).getBlock(2).getBlock());
        var json = ChunkGenerator.CODEC.encode(generator("minecraft:ocean", true, List.of("minecraft:deepslate")));
        assertEquals(json, ChunkGenerator.CODEC.encode(ChunkGenerator.CODEC.decode(json, registries)));
    }

    @Test
    void customizeScreenDoneWritesConfigAndDimensionsCancelChangesNothing() throws Exception {
        boot(Dist.CLIENT, "");
        // The same edits are tried twice. Cancel must leave the Nether vanilla and the config
        // untouched. Done must give a 7-layer OneLayer Nether that the reopened screen shows.
        String edits = "press Nether\npress Enable OneLayer\nslide Stone Layers 0.02\ntype Stone Layer Blocks minecraft:deepslate, minecraft:stone\n";
        assertFalse(client(edits + "press Cancel").get(LevelStem.NETHER).orElseThrow().generator() instanceof OnelayerChunkGenerator);
        assertFalse(Config.NETHER_SETTINGS.enabled);

        WorldDimensions done = client(edits + "press Done\npress Customize\npress Nether\nshow");
        assertEquals(7, ((OnelayerChunkGenerator) done.get(LevelStem.NETHER).orElseThrow().generator()).getActiveStoneLayers());
        assertTrue(out.toString().contains("[Stone Layers: 7]"));
        // The config's cached values take the saved edits only once a ModConfigEvent is posted.
        Launcher.modBus.post(new ModConfigEvent());
        assertTrue(Config.NETHER_SETTINGS.enabled);
        assertEquals(List.of("minecraft:deepslate", "minecraft:stone"), Config.NETHER_SETTINGS.stoneLayerBlocks);
    }
}
