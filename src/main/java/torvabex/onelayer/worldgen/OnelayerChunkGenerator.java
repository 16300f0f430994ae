/*
 * Replaces a dimension's noise terrain with a short stack of blocks that is the same in every
 * column except for its top block, and runs each later generation stage only when its option is
 * on. Each option is an Optional that the codec reads and writes as given. The getActive methods
 * resolve it against Config on every call, so a generator with an empty option follows Config
 * changes made after it was built. underground builds the shared layers and column adds the
 * biome-dependent top. fillFromNoise, getBaseColumn and getBaseHeight all build on those two, so
 * placed blocks, sampled columns and reported heights agree.
 */
package torvabex.onelayer.worldgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;

import torvabex.onelayer.Config;

/**
 * Builds one thin layer of ground from the base Y up: bedrock when enabled, the stone layers, then a
 * surface layer of the noise settings' default block, or its default fluid over ocean and river
 * biomes when the fluid option is on. Every empty option falls back to the Overworld's value in
 * Config, so a generator without options follows the config file.
 */
public class OnelayerChunkGenerator extends NoiseBasedChunkGenerator {
    /**
     * Keys map one-to-one onto the constructor parameters, in the same order, since apply passes
     * the decoded values positionally. Every option is an optionalFieldOf, so an empty Optional
     * writes no key and a missing key decodes to empty, keeping the Config fallback through a save
     * and load.
     */
    public static final MapCodec<OnelayerChunkGenerator> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            BiomeSource.CODEC.fieldOf("biome_source").forGetter(ChunkGenerator::getBiomeSource),
            NoiseGeneratorSettings.CODEC.fieldOf("settings").forGetter(NoiseBasedChunkGenerator::generatorSettings),
            Codec.INT.optionalFieldOf("stone_layers").forGetter(g -> g.stoneLayers),
            Codec.STRING.listOf().optionalFieldOf("stone_layer_blocks").forGetter(g -> g.stoneLayerBlocks),
            Codec.INT.optionalFieldOf("base_y_level").forGetter(g -> g.baseYLevel),
            Codec.BOOL.optionalFieldOf("generate_bedrock").forGetter(g -> g.generateBedrock),
            Codec.BOOL.optionalFieldOf("generate_caves").forGetter(g -> g.generateCaves),
            Codec.BOOL.optionalFieldOf("fill_fluid_surface").forGetter(g -> g.useFluidSurface),
            Codec.BOOL.optionalFieldOf("generate_biome_decorations").forGetter(g -> g.generateBiomeDecorations),
            Codec.BOOL.optionalFieldOf("use_biome_surface").forGetter(g -> g.useBiomeSurface),
            Codec.DOUBLE.optionalFieldOf("vanilla_biome_ratio").forGetter(g -> g.vanillaBiomeRatio),
            Codec.BOOL.optionalFieldOf("use_vanilla_ratio").forGetter(g -> g.useVanillaRatio)
    ).apply(instance, OnelayerChunkGenerator::new));

    /**
     * Empty means "use Config", read again at each call; present means a fixed value for this
     * generator only.
     */
    private final Optional<Integer> stoneLayers;
    private final Optional<List<String>> stoneLayerBlocks;
    private final Optional<Integer> baseYLevel;
    private final Optional<Boolean> generateBedrock;
    private final Optional<Boolean> generateCaves;
    private final Optional<Boolean> useFluidSurface;
    private final Optional<Boolean> generateBiomeDecorations;
    private final Optional<Boolean> useBiomeSurface;
    private final Optional<Double> vanillaBiomeRatio;
    private final Optional<Boolean> useVanillaRatio;

    public OnelayerChunkGenerator(BiomeSource biomeSource, Holder<NoiseGeneratorSettings> settings,
                                  Optional<Integer> stoneLayers, Optional<List<String>> stoneLayerBlocks,
                                  Optional<Integer> baseYLevel, Optional<Boolean> generateBedrock,
                                  Optional<Boolean> generateCaves, Optional<Boolean> useFluidSurface,
                                  Optional<Boolean> generateBiomeDecorations, Optional<Boolean> useBiomeSurface,
                                  Optional<Double> vanillaBiomeRatio, Optional<Boolean> useVanillaRatio) {
        super(biomeSource, settings);
        this.stoneLayers = stoneLayers;
        this.stoneLayerBlocks = stoneLayerBlocks;
        this.baseYLevel = baseYLevel;
        this.generateBedrock = generateBedrock;
        this.generateCaves = generateCaves;
        this.useFluidSurface = useFluidSurface;
        this.generateBiomeDecorations = generateBiomeDecorations;
        this.useBiomeSurface = useBiomeSurface;
        this.vanillaBiomeRatio = vanillaBiomeRatio;
        this.useVanillaRatio = useVanillaRatio;
    }

    /**
     * orElseGet runs the Config read on every call while the option is empty, so lowering
     * Config.stoneLayers after construction changes this result at once.
     */
    public int getActiveStoneLayers() { return stoneLayers.orElseGet(() -> Config.stoneLayers); }

    /**
     * The fallback is Config.getEffectiveBaseYLevel, not Config.baseYLevel, and the two can
     * differ: a config with the unsafe override on gives -300 there while baseYLevel stays -64.
     */
    public int getActiveBaseYLevel() { return baseYLevel.orElseGet(Config::getEffectiveBaseYLevel); }

    public boolean getActiveGenerateBedrock() { return generateBedrock.orElseGet(() -> Config.generateBedrock); }

    public boolean getActiveGenerateCaves() { return generateCaves.orElseGet(() -> Config.generateCaves); }

    public boolean getActiveUseFluidSurface() { return useFluidSurface.orElseGet(() -> Config.fillFluidSurface); }

    public boolean getActiveGenerateBiomeDecorations() { return generateBiomeDecorations.orElseGet(() -> Config.generateBiomeDecorations); }

    public boolean getActiveUseBiomeSurface() { return useBiomeSurface.orElseGet(() -> Config.useBiomeSurface); }

    /**
     * The configured ids as block states, bottom to top. An id that does not parse or names no block
     * becomes stone, since the config lets malformed ids through; an empty list gives stone.
     */
    public List<BlockState> getActiveStoneLayerBlocks() {
        // Example: ["minecraft:deepslate", "Not An Id", "minecraft:nothing"] becomes deepslate,
        // then stone because tryParse gives null for the second id, then stone because the
        // registry has no block under the third.
        List<BlockState> blocks = stoneLayerBlocks.orElseGet(() -> Config.stoneLayerBlocks).stream()
                .map(id -> Optional.ofNullable(Identifier.tryParse(id)).flatMap(BuiltInRegistries.BLOCK::getOptional)
                        .orElse(Blocks.STONE).defaultBlockState())
                .toList();
        // Keeping the result non-empty lets underground index it with size() - 1 without going
        // below zero.
        return blocks.isEmpty() ? List.of(Blocks.STONE.defaultBlockState()) : blocks;
    }

    /** Bedrock when enabled, then one block per stone layer; the same under every column. */
    private List<BlockState> underground() {
        List<BlockState> layers = new ArrayList<>();
        // Bedrock is added first, so it lands at the base Y itself.
        if (getActiveGenerateBedrock()) layers.add(Blocks.BEDROCK.defaultBlockState());
        List<BlockState> blocks = getActiveStoneLayerBlocks();
        // Layer i takes entry i; a shorter list repeats its last entry.
        for (int i = 0; i < getActiveStoneLayers(); i++) layers.add(blocks.get(Math.min(i, blocks.size() - 1)));
        return layers;
    }

    /** The column from the base Y up: the underground layers and the surface layer over them. */
    private List<BlockState> column(List<BlockState> underground, int x, int z, RandomState random) {
        // surfaceY is the height of the top block. The biome is sampled there in quart coordinates
        // (>> 2, one per four blocks): base 10 with five underground layers gives surfaceY 15,
        // which is quart 3.
        int surfaceY = getActiveBaseYLevel() + underground.size();
        Holder<Biome> biome = getBiomeSource().getNoiseBiome(x >> 2, surfaceY >> 2, z >> 2, random.sampler());
        NoiseGeneratorSettings settings = generatorSettings().value();
        // Fluid is used only when the option is on and the biome carries an ocean or river tag; a
        // river with the option off still gets the default block.
        boolean fluid = getActiveUseFluidSurface() && (biome.is(BiomeTags.IS_OCEAN) || biome.is(BiomeTags.IS_RIVER));
        // A copy, because fillFromNoise hands the same underground list to every column and adding
        // to it would stack surface blocks.
        List<BlockState> column = new ArrayList<>(underground);
        column.add(fluid ? settings.defaultFluid() : settings.defaultBlock());
        return column;
    }

    @Override
    public CompletableFuture<ChunkAccess> fillFromNoise(Blender blender, RandomState randomState, StructureManager structureManager, ChunkAccess chunk) {
        ChunkPos pos = chunk.getPos();
        int baseY = getActiveBaseYLevel();
        // Built once per chunk, since it does not depend on x or z; only the top block varies by
        // column.
        List<BlockState> underground = underground();
        for (int x = pos.getMinBlockX(); x < pos.getMinBlockX() + 16; x++) {
            for (int z = pos.getMinBlockZ(); z < pos.getMinBlockZ() + 16; z++) {
                List<BlockState> column = column(underground, x, z, randomState);
                // Entry i goes to baseY + i, bottom-up, for all 256 columns of the chunk.
                for (int i = 0; i < column.size(); i++) chunk.setBlockState(new BlockPos(x, baseY + i, z), column.get(i));
            }
        }
        // All blocks are set on the calling thread before this returns, so the future is already
        // complete.
        return CompletableFuture.completedFuture(chunk);
    }

    @Override
    public void buildSurface(WorldGenRegion level, StructureManager structureManager, RandomState random, ChunkAccess chunk) {
        // With the option off, no surface rules run, and the plain layer stays as placed.
        if (getActiveUseBiomeSurface()) super.buildSurface(level, structureManager, random, chunk);
    }

    @Override
    public void applyCarvers(WorldGenRegion level, long seed, RandomState random, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunk) {
        // Carvers cut caves into the thin layer only when caves are enabled.
        if (getActiveGenerateCaves()) super.applyCarvers(level, seed, random, biomeManager, structureManager, chunk);
    }

    @Override
    public void applyBiomeDecoration(WorldGenLevel level, ChunkAccess chunk, StructureManager structureManager) {
        // Features such as trees and ores are placed only when decorations are enabled.
        if (getActiveGenerateBiomeDecorations()) super.applyBiomeDecoration(level, chunk, structureManager);
    }

    /**
     * The result ignores x, z and the heightmap type. Example: base 10, bedrock and three stone
     * layers give 10 + 4 + 1 = 15. The sum is taken as a long and then clamped into [minY, minY +
     * height], so an extreme base Y cannot overflow before the clamp.
     */
    @Override
    public int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        // The first air block above the ground: the underground layers and the surface layer.
        return Math.clamp(getActiveBaseYLevel() + underground().size() + 1L, level.getMinY(), level.getMinY() + level.getHeight());
    }

    @Override
    public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor level, RandomState random) {
        // One entry per block of level height, starting at minY, with air above and below the
        // layer.
        BlockState[] states = new BlockState[level.getHeight()];
        Arrays.fill(states, Blocks.AIR.defaultBlockState());
        List<BlockState> column = column(underground(), x, z, random);
        for (int i = 0; i < column.size(); i++) {
            // Maps world Y to an array index: with minY -64 and base 10, entry 0 goes to index 74.
            // Any entry outside the level is dropped.
            int index = getActiveBaseYLevel() + i - level.getMinY();
            if (index >= 0 && index < states.length) states[index] = column.get(i);
        }
        // NoiseColumn needs minY so that getBlock(y) subtracts it again.
        return new NoiseColumn(level.getMinY(), states);
    }

    @Override
    protected MapCodec<? extends ChunkGenerator> codec() {
        // ChunkGenerator.CODEC dispatches on this to write the generator's type and fields and to
        // read them back.
        return CODEC;
    }
}
