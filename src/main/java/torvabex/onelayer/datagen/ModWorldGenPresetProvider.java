/*
 * Generates the onelayer:onelayer world preset as datapack data when the data generator runs. The
 * static BUILDER adds vanilla dimension types, biomes, noise settings and multi-noise parameter
 * lists ahead of the preset bootstrap, so the lookups in bootstrap can resolve them. bootstrap
 * builds one level stem per dimension. The overworld always uses OnelayerChunkGenerator over a
 * CellularBiomeSource. The Nether and End use that pair only when their Config section is enabled,
 * and otherwise fall back to vanilla noise generators. Config values and a random seed are read
 * once during the run and stored as fixed fields of the preset.
 */
package torvabex.onelayer.datagen;

import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.registries.RegistryPatchGenerator;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.data.worldgen.DimensionTypes;
import net.minecraft.data.worldgen.biome.BiomeData;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;
import net.minecraft.world.level.biome.MultiNoiseBiomeSourceParameterList;
import net.minecraft.world.level.biome.MultiNoiseBiomeSourceParameterLists;
import net.minecraft.world.level.biome.TheEndBiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.BuiltinDimensionTypes;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.presets.WorldPreset;
import net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider;
import net.neoforged.neoforge.registries.DataPackRegistriesHooks;

import torvabex.onelayer.Config;
import torvabex.onelayer.noise.CellularBiomeSource;
import torvabex.onelayer.worldgen.OnelayerChunkGenerator;

public class ModWorldGenPresetProvider extends DatapackBuiltinEntriesProvider {

    /**
     * Without the four vanilla registries added here, the getOrThrow calls in bootstrap would find
     * no dimension types, noise settings, biome tags or Nether parameter list, and the data run
     * would fail.
     */
    public static final RegistrySetBuilder BUILDER = new RegistrySetBuilder()
            .add(Registries.DIMENSION_TYPE, DimensionTypes::bootstrap)
            .add(Registries.BIOME, BiomeData::bootstrap)
            .add(Registries.NOISE_SETTINGS, NoiseGeneratorSettings::bootstrap)
            .add(Registries.MULTI_NOISE_BIOME_SOURCE_PARAMETER_LIST, MultiNoiseBiomeSourceParameterLists::bootstrap)
            .add(Registries.WORLD_PRESET, ModWorldGenPresetProvider::bootstrap);

    public ModWorldGenPresetProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        // createWorldLookup patches the game's registry lookup with BUILDER's entries; the
        // namespace set passed last names only onelayer.
        super(output, "world", DataPackRegistriesHooks.getWorldRegistriesWithDimensions().toList(),
                RegistryPatchGenerator.createWorldLookup(registries, BUILDER),
                Set.of("onelayer"));
    }

    @SuppressWarnings("deprecation")
    private static void bootstrap(BootstrapContext<WorldPreset> context) {
        // All three stems reuse the vanilla dimension types and noise settings, so only the biome
        // sources and chunk generators differ from a normal world.
        Holder.Reference<DimensionType> overworldDimensionType = context.lookup(Registries.DIMENSION_TYPE).getOrThrow(BuiltinDimensionTypes.OVERWORLD);
        Holder.Reference<DimensionType> netherDimensionType = context.lookup(Registries.DIMENSION_TYPE).getOrThrow(BuiltinDimensionTypes.NETHER);
        Holder.Reference<DimensionType> endDimensionType = context.lookup(Registries.DIMENSION_TYPE).getOrThrow(BuiltinDimensionTypes.END);

        Holder.Reference<NoiseGeneratorSettings> overworldNoise = context.lookup(Registries.NOISE_SETTINGS).getOrThrow(NoiseGeneratorSettings.OVERWORLD);
        Holder.Reference<NoiseGeneratorSettings> netherNoise = context.lookup(Registries.NOISE_SETTINGS).getOrThrow(NoiseGeneratorSettings.NETHER);
        Holder.Reference<NoiseGeneratorSettings> endNoise = context.lookup(Registries.NOISE_SETTINGS).getOrThrow(NoiseGeneratorSettings.END);

        // Math.random() * 499 lies in [0, 499) and the cast truncates, so the seed is 1 to 499;
        // for example 0.5 gives 1 + 249 = 250. The Nether and End add 1 and 2, so each dimension
        // gets its own noise seed.
        long staticSeed = 1L + (long) (Math.random() * 499);

        HolderSet<Biome> overworldBiomes = context.lookup(Registries.BIOME).getOrThrow(BiomeTags.IS_OVERWORLD);
        // Scale 0.02 replaces the codec default of 0.1. The empty size multiplier makes the source
        // read Config.biomeSizeMultiplier, while the ratio options are passed as fixed values, so
        // later Config changes do not reach this preset.
        BiomeSource overworldBiomeSource = new CellularBiomeSource(overworldBiomes, staticSeed, 0.02, Optional.empty(),
                Optional.of(Config.OVERWORLD_SETTINGS.useVanillaBiomeRatio),
                Optional.of(Config.OVERWORLD_SETTINGS.vanillaBiomeRatio));
        // All eight terrain options are left empty for the overworld, unlike the Nether and End
        // below. The last two arguments here are the ratio and then the flag, the reverse of
        // CellularBiomeSource's order.
        ChunkGenerator overworldChunkGenerator = new OnelayerChunkGenerator(overworldBiomeSource, overworldNoise, Optional.empty(), Optional.empty(), Optional.empty(), Optional.empty(), Optional.empty(), Optional.empty(), Optional.empty(), Optional.empty(),
                Optional.of(Config.OVERWORLD_SETTINGS.vanillaBiomeRatio),
                Optional.of(Config.OVERWORLD_SETTINGS.useVanillaBiomeRatio));

        ChunkGenerator netherGenerator;
        // When enabled, the Nether gets the same cellular setup with its own biome tag and seed,
        // plus all ten options from Config.NETHER_SETTINGS.
        if (Config.NETHER_SETTINGS.enabled) {
            HolderSet<Biome> netherBiomes = context.lookup(Registries.BIOME).getOrThrow(BiomeTags.IS_NETHER);
            BiomeSource netherBiomeSource = new CellularBiomeSource(netherBiomes, staticSeed + 1, 0.02,
                    Optional.empty(), Optional.of(Config.NETHER_SETTINGS.useVanillaBiomeRatio),
                    Optional.of(Config.NETHER_SETTINGS.vanillaBiomeRatio));
            netherGenerator = new OnelayerChunkGenerator(netherBiomeSource, netherNoise,
                    Optional.of(Config.NETHER_SETTINGS.stoneLayers),
                    Optional.of(Config.NETHER_SETTINGS.stoneLayerBlocks),
                    Optional.of(Config.NETHER_SETTINGS.baseYLevel),
                    Optional.of(Config.NETHER_SETTINGS.generateBedrock),
                    Optional.of(Config.NETHER_SETTINGS.generateCaves),
                    Optional.of(Config.NETHER_SETTINGS.fillFluidSurface),
                    Optional.of(Config.NETHER_SETTINGS.generateBiomeDecorations),
                    Optional.of(Config.NETHER_SETTINGS.useBiomeSurface),
                    Optional.of(Config.NETHER_SETTINGS.vanillaBiomeRatio),
                    Optional.of(Config.NETHER_SETTINGS.useVanillaBiomeRatio));
        } else {
            // When disabled, the Nether is vanilla: a multi-noise source built from the parameter
            // list that BUILDER supplies.
            Holder.Reference<MultiNoiseBiomeSourceParameterList> netherBiomeParameters =
                    context.lookup(Registries.MULTI_NOISE_BIOME_SOURCE_PARAMETER_LIST)
                            .getOrThrow(MultiNoiseBiomeSourceParameterLists.NETHER);
            BiomeSource netherBiomeSource = MultiNoiseBiomeSource.createFromPreset(netherBiomeParameters);
            netherGenerator = new NoiseBasedChunkGenerator(netherBiomeSource, netherNoise);
        }

        ChunkGenerator endGenerator;
        // The End follows the same enabled or disabled split as the Nether, using
        // Config.END_SETTINGS and seed + 2.
        if (Config.END_SETTINGS.enabled) {
            HolderSet<Biome> endBiomes = context.lookup(Registries.BIOME).getOrThrow(BiomeTags.IS_END);
            BiomeSource endBiomeSource = new CellularBiomeSource(endBiomes, staticSeed + 2, 0.02, Optional.empty(),
                    Optional.of(Config.END_SETTINGS.useVanillaBiomeRatio),
                    Optional.of(Config.END_SETTINGS.vanillaBiomeRatio));
            endGenerator = new OnelayerChunkGenerator(endBiomeSource, endNoise,
                    Optional.of(Config.END_SETTINGS.stoneLayers),
                    Optional.of(Config.END_SETTINGS.stoneLayerBlocks),
                    Optional.of(Config.END_SETTINGS.baseYLevel),
                    Optional.of(Config.END_SETTINGS.generateBedrock),
                    Optional.of(Config.END_SETTINGS.generateCaves),
                    Optional.of(Config.END_SETTINGS.fillFluidSurface),
                    Optional.of(Config.END_SETTINGS.generateBiomeDecorations),
                    Optional.of(Config.END_SETTINGS.useBiomeSurface),
                    Optional.of(Config.END_SETTINGS.vanillaBiomeRatio),
                    Optional.of(Config.END_SETTINGS.useVanillaBiomeRatio));
        } else {
            // The vanilla End biome source is created from the whole biome lookup rather than from
            // a tag.
            BiomeSource endBiomeSource = TheEndBiomeSource.create(context.lookup(Registries.BIOME));
            endGenerator = new NoiseBasedChunkGenerator(endBiomeSource, endNoise);
        }

        LevelStem overworldStem = new LevelStem(overworldDimensionType, overworldChunkGenerator);
        LevelStem netherStem = new LevelStem(netherDimensionType, netherGenerator);
        LevelStem endStem = new LevelStem(endDimensionType, endGenerator);

        // This key must match the identifier that ModWorldPresetTagsProvider adds to the normal
        // preset tag, or the preset is not offered with the built-in ones.
        context.register(
                ResourceKey.create(Registries.WORLD_PRESET,
                        Identifier.fromNamespaceAndPath("onelayer", "onelayer")),
                new WorldPreset(Map.of(
                        LevelStem.OVERWORLD, overworldStem,
                        LevelStem.NETHER, netherStem,
                        LevelStem.END, endStem
                ))
        );
    }
}
