/*
 * Declares the mod's configuration as a NeoForge config spec with one section each for the
 * overworld, nether and end, plus an overworld_unsafe section, and keeps plain cached copies of
 * the values for fast reads. Static initialization runs in source order. The overworld section is
 * built by its field initializer. The static block then adds the unsafe, nether and end sections,
 * builds SPEC and points the top-level value handles at the overworld ones. When a config event
 * fires, onLoad copies every spec value into the per-dimension caches and then mirrors the
 * overworld cache into the static fields that getEffectiveBaseYLevel reads.
 */
package torvabex.onelayer;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Lets the static onLoad handler be registered automatically under this mod's id, without creating
 * an instance.
 */
@EventBusSubscriber(modid = OneLayer.MODID)
public class Config {
    /**
     * Shared by every section, and sections nest by push/pop, so the order of definition sets the
     * order of keys in the file. It must be initialized before OVERWORLD_SETTINGS, whose field
     * initializer uses it.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * Holds one dimension's spec handles (upper-case fields) and the plain values that load copies
     * from them (lower-case fields). The constructor defines the keys, and load must run after the
     * config file has been read.
     */
    public static class DimensionSettings {
        public final ModConfigSpec.BooleanValue ENABLED;
        public final ModConfigSpec.IntValue STONE_LAYERS;
        public final ModConfigSpec.ConfigValue<List<? extends String>> STONE_LAYER_BLOCKS;
        public final ModConfigSpec.DoubleValue BIOME_SIZE_MULTIPLIER;
        public final ModConfigSpec.IntValue BASE_Y_LEVEL;
        public final ModConfigSpec.BooleanValue GENERATE_BEDROCK;
        public final ModConfigSpec.BooleanValue GENERATE_CAVES;
        public final ModConfigSpec.BooleanValue GENERATE_BIOME_DECORATIONS;
        public final ModConfigSpec.BooleanValue FLUID_BIOME_LAYER;
        public final ModConfigSpec.BooleanValue USE_BIOME_SURFACE;
        public final ModConfigSpec.BooleanValue USE_VANILLA_BIOME_RATIO;
        public final ModConfigSpec.DoubleValue VANILLA_BIOME_RATIO;
        public final ModConfigSpec.ConfigValue<List<? extends String>> BIOME_BLACKLIST;

        // Cached values
        public boolean enabled;
        /**
         * Until load runs, these hold Java defaults (0, false, empty lists), not the configured
         * defaults.
         */
        public int stoneLayers;
        /**
         * Replaced by a fresh copy on each load, so a reader still holding the old list keeps
         * seeing the previous values.
         */
        public List<String> stoneLayerBlocks = new ArrayList<>();
        public double biomeSizeMultiplier;
        public int baseYLevel;
        public boolean generateBedrock;
        public boolean generateCaves;
        public boolean generateBiomeDecorations;
        /**
         * Read from FLUID_BIOME_LAYER, whose key in the file is fillFluidSurface.
         */
        public boolean fillFluidSurface;
        public boolean useBiomeSurface;
        public boolean useVanillaBiomeRatio;
        public double vanillaBiomeRatio;
        public List<String> biomeBlacklist = new ArrayList<>();

        /**
         * The trailing defaults follow a fixed positional order: bedrock, caves, fluid filling,
         * decorations, biome surface, vanilla ratio flag, ratio. This differs from the order the
         * keys are defined below, so callers must match arguments by position. minY and maxY bound
         * only baseYLevel; the other ranges are fixed here.
         */
        public DimensionSettings(ModConfigSpec.Builder builder, String name,
                                 boolean defaultEnabled, int defaultLayers, List<String> defaultBlocks,
                                 int defaultBaseY, int minY, int maxY,
                                 boolean defaultBedrock, boolean defaultCaves,
                                 boolean defaultFluidFilling, boolean defaultDecorations,
                                 boolean defaultUseBiomeSurface, boolean defaultUseVanillaRatio, double defaultRatio) {
            // Nests every key below under a section named after the dimension, e.g.
            // overworld.stoneLayers. The pop at the end closes it so the next section starts at
            // top level again.
            builder.push(name);

            this.ENABLED = builder.comment("Enable OneLayer generation for this dimension.")
                    .define("enabled", defaultEnabled);

            this.STONE_LAYERS = builder.comment("Number of stone (or custom block) layers generated below the surface.")
                    .defineInRange("stoneLayers", defaultLayers, 0, 350);

            // Accepts an empty list. The validator only checks that each entry is a String, so
            // block ids are not checked here. The second supplier gives the value for a newly
            // added entry.
            this.STONE_LAYER_BLOCKS = builder.comment("List of blocks to use for the underground layers, in order from bottom to top.",
                            "Each entry is an Identifier string, e.g. 'minecraft:stone', 'minecraft:netherrack'.")
                    .defineListAllowEmpty("stoneLayerBlocks", () -> defaultBlocks, () -> "", o -> o instanceof String);

            // The lower bound 0.001 keeps the multiplier above zero. The default is 1.0 for every
            // dimension rather than a constructor argument.
            this.BIOME_SIZE_MULTIPLIER = builder.comment("Biome size multiplier: 1.0 = default, 2.0 = twice as large, 0.5 = half the size.")
                    .defineInRange("biomeSizeMultiplier", 1.0D, 0.001D, 100.0D);

            // The range depends on the dimension: -64..256 for the overworld and 0..256 for nether
            // and end. Lower overworld values come only from the unsafe section.
            this.BASE_Y_LEVEL = builder.comment("Base Y level where the ground starts.")
                    .defineInRange("baseYLevel", defaultBaseY, minY, maxY);

            this.GENERATE_BEDROCK = builder.comment("If enabled, a bedrock layer will be generated at the bottom of the world.")
                    .define("generateBedrock", defaultBedrock);

            this.GENERATE_CAVES = builder.comment("If enabled, caves will be generated.")
                    .define("generateCaves", defaultCaves);

            this.GENERATE_BIOME_DECORATIONS = builder.comment("If enabled, biome decorations (trees, vegetation, structures, etc.) will be generated.")
                    .define("generateBiomeDecorations", defaultDecorations);

            this.FLUID_BIOME_LAYER = builder.comment("If enabled, fluid biomes (oceans/rivers/lava lakes) are filled with fluid.")
                    .define("fillFluidSurface", defaultFluidFilling);

            this.USE_BIOME_SURFACE = builder.comment("If enabled, the surface layer uses the biome's own surface blocks.")
                    .define("useBiomeSurface", defaultUseBiomeSurface);

            this.USE_VANILLA_BIOME_RATIO = builder.comment("If enabled, vanillaBiomeRatio will be used to balance vanilla vs modded biomes.")
                    .define("useVanillaBiomeRatio", defaultUseVanillaRatio);

            this.VANILLA_BIOME_RATIO = builder.comment("Ratio of vanilla biomes vs modded biomes. 1.0 = 100% Vanilla, 0.0 = 100% Modded.")
                    .defineInRange("vanillaBiomeRatio", defaultRatio, 0.0D, 1.0D);

            this.BIOME_BLACKLIST = builder.comment("List of biomes to exclude from generation. Format: 'modid:biome_name'.")
                    .defineListAllowEmpty("biomeBlacklist", ArrayList::new, () -> "", o -> o instanceof String);

            builder.pop();
        }

        /**
         * Copies every handle into its cached field. Lists are copied into new ArrayLists so the
         * cache is mutable and detached from the config's own list.
         */
        public void load() {
            this.enabled = ENABLED.get();
            this.stoneLayers = STONE_LAYERS.get();
            this.stoneLayerBlocks = new ArrayList<>(STONE_LAYER_BLOCKS.get());
            this.biomeSizeMultiplier = BIOME_SIZE_MULTIPLIER.get();
            this.baseYLevel = BASE_Y_LEVEL.get();
            this.generateBedrock = GENERATE_BEDROCK.get();
            this.generateCaves = GENERATE_CAVES.get();
            this.generateBiomeDecorations = GENERATE_BIOME_DECORATIONS.get();
            this.fillFluidSurface = FLUID_BIOME_LAYER.get();
            this.useBiomeSurface = USE_BIOME_SURFACE.get();
            this.useVanillaBiomeRatio = USE_VANILLA_BIOME_RATIO.get();
            this.vanillaBiomeRatio = VANILLA_BIOME_RATIO.get();
            this.biomeBlacklist = new ArrayList<>(BIOME_BLACKLIST.get());
        }
    }

    /**
     * Built by a field initializer, so its section is defined before the static block runs and
     * comes first in the spec. Defaults: enabled, 3 stone layers, base Y -64 within -64..256,
     * bedrock on, caves off, fluid filling off, decorations on, biome surface off, vanilla ratio
     * off at 0.20.
     */
    public static final DimensionSettings OVERWORLD_SETTINGS = new DimensionSettings(BUILDER, "overworld",
            true, 3, List.of("minecraft:stone"), -64, -64, 256,
            true, false, false, true, false, false, 0.20D);

    public static final DimensionSettings NETHER_SETTINGS;

    public static final DimensionSettings END_SETTINGS;

    public static final ModConfigSpec.BooleanValue UNSAFE_BASE_Y_LEVEL;
    public static final ModConfigSpec.IntValue UNSAFE_BASE_Y_LEVEL_VALUE;
    public static final ModConfigSpec SPEC;

    /**
     * Assigned after SPEC is built to the very same handle objects as OVERWORLD_SETTINGS, so
     * reading either gives the overworld value.
     */
    public static final ModConfigSpec.IntValue STONE_LAYERS;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> STONE_LAYER_BLOCKS;
    public static final ModConfigSpec.DoubleValue BIOME_SIZE_MULTIPLIER;
    public static final ModConfigSpec.IntValue BASE_Y_LEVEL;
    public static final ModConfigSpec.BooleanValue GENERATE_BEDROCK;
    public static final ModConfigSpec.BooleanValue GENERATE_CAVES;
    public static final ModConfigSpec.BooleanValue GENERATE_BIOME_DECORATIONS;
    public static final ModConfigSpec.BooleanValue FLUID_BIOME_LAYER;
    public static final ModConfigSpec.BooleanValue USE_BIOME_SURFACE;
    public static final ModConfigSpec.BooleanValue USE_VANILLA_BIOME_RATIO;
    public static final ModConfigSpec.DoubleValue VANILLA_BIOME_RATIO;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> BIOME_BLACKLIST;

    // Cached overworld values
    public static int stoneLayers;
    /**
     * After onLoad this points at the same list object as OVERWORLD_SETTINGS.stoneLayerBlocks, so
     * a change through either reference is seen by both.
     */
    public static List<String> stoneLayerBlocks = new ArrayList<>();
    public static double biomeSizeMultiplier;
    public static double vanillaBiomeRatio;
    public static int baseYLevel;
    /**
     * Not part of DimensionSettings; onLoad reads it directly from the overworld_unsafe section.
     */
    public static boolean unsafeBaseYLevel;
    public static int unsafeBaseYLevelValue;
    public static boolean generateBedrock;
    public static boolean generateCaves;
    public static boolean fillFluidSurface;
    public static boolean generateBiomeDecorations;
    public static boolean useBiomeSurface;
    public static boolean useVanillaBiomeRatio;
    public static List<String> biomeBlacklist = new ArrayList<>();

    static {
        // A separate top-level section, placed after overworld and before nether in the file.
        BUILDER.push("overworld_unsafe");
        UNSAFE_BASE_Y_LEVEL = BUILDER.comment("[UNSAFE] If true, the Overworld BASE_Y_LEVEL limit of -64 is removed, allowing values down to -2048.")
                .define("unsafeBaseYLevel", false);
        // The range -2048..-65 starts one below the safe minimum of -64, so the two ranges never
        // overlap.
        UNSAFE_BASE_Y_LEVEL_VALUE = BUILDER.comment("[UNSAFE] The actual Y level used when unsafeBaseYLevel is true. Range: -2048 to -65.")
                .defineInRange("unsafeBaseYLevelValue", -128, -2048, -65);
        BUILDER.pop();

        // Nether defaults: disabled, netherrack layers, base Y 0 within 0..256, bedrock on, biome
        // surface on. The remaining flags and the 0.20 ratio match the overworld.
        NETHER_SETTINGS = new DimensionSettings(BUILDER, "nether",
                false, 3, List.of("minecraft:netherrack"), 0, 0, 256,
                true, false, false, true, true, false, 0.20D);

        // End defaults: disabled, end_stone layers, base Y 0 within 0..256, bedrock off, biome
        // surface off, decorations on.
        END_SETTINGS = new DimensionSettings(BUILDER, "end",
                false, 3, List.of("minecraft:end_stone"), 0, 0, 256,
                false, false, false, true, false, false, 0.20D);

        // Built only after all four sections are defined, since the spec holds what the builder
        // contains at this point.
        SPEC = BUILDER.build();

        STONE_LAYERS = OVERWORLD_SETTINGS.STONE_LAYERS;
        STONE_LAYER_BLOCKS = OVERWORLD_SETTINGS.STONE_LAYER_BLOCKS;
        BIOME_SIZE_MULTIPLIER = OVERWORLD_SETTINGS.BIOME_SIZE_MULTIPLIER;
        BASE_Y_LEVEL = OVERWORLD_SETTINGS.BASE_Y_LEVEL;
        GENERATE_BEDROCK = OVERWORLD_SETTINGS.GENERATE_BEDROCK;
        GENERATE_CAVES = OVERWORLD_SETTINGS.GENERATE_CAVES;
        GENERATE_BIOME_DECORATIONS = OVERWORLD_SETTINGS.GENERATE_BIOME_DECORATIONS;
        FLUID_BIOME_LAYER = OVERWORLD_SETTINGS.FLUID_BIOME_LAYER;
        USE_BIOME_SURFACE = OVERWORLD_SETTINGS.USE_BIOME_SURFACE;
        USE_VANILLA_BIOME_RATIO = OVERWORLD_SETTINGS.USE_VANILLA_BIOME_RATIO;
        VANILLA_BIOME_RATIO = OVERWORLD_SETTINGS.VANILLA_BIOME_RATIO;
        BIOME_BLACKLIST = OVERWORLD_SETTINGS.BIOME_BLACKLIST;
    }

    /**
     * Subscribes to the base ModConfigEvent type, so it runs for each kind of that event, loading
     * and reloading included. The per-dimension loads come first because the static mirrors below
     * copy from OVERWORLD_SETTINGS' cache.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        OVERWORLD_SETTINGS.load();
        NETHER_SETTINGS.load();
        END_SETTINGS.load();

        unsafeBaseYLevel = UNSAFE_BASE_Y_LEVEL.get();
        unsafeBaseYLevelValue = UNSAFE_BASE_Y_LEVEL_VALUE.get();

        // Primitives are copied by value and the lists are shared by reference. This step depends
        // on OVERWORLD_SETTINGS.load() having run above.
        stoneLayers = OVERWORLD_SETTINGS.stoneLayers;
        stoneLayerBlocks = OVERWORLD_SETTINGS.stoneLayerBlocks;
        biomeSizeMultiplier = OVERWORLD_SETTINGS.biomeSizeMultiplier;
        baseYLevel = OVERWORLD_SETTINGS.baseYLevel;
        generateBedrock = OVERWORLD_SETTINGS.generateBedrock;
        generateCaves = OVERWORLD_SETTINGS.generateCaves;
        generateBiomeDecorations = OVERWORLD_SETTINGS.generateBiomeDecorations;
        fillFluidSurface = OVERWORLD_SETTINGS.fillFluidSurface;
        useBiomeSurface = OVERWORLD_SETTINGS.useBiomeSurface;
        useVanillaBiomeRatio = OVERWORLD_SETTINGS.useVanillaBiomeRatio;
        vanillaBiomeRatio = OVERWORLD_SETTINGS.vanillaBiomeRatio;
        biomeBlacklist = OVERWORLD_SETTINGS.biomeBlacklist;
    }

    /**
     * Only overworld values are considered. With unsafeBaseYLevel true and unsafeBaseYLevelValue
     * -128, it returns -128 whatever baseYLevel is. With the flag false and baseYLevel -64, it
     * returns -64. Before onLoad runs, both fields are false/0, so it returns 0.
     */
    public static int getEffectiveBaseYLevel() {
        return unsafeBaseYLevel ? unsafeBaseYLevelValue : baseYLevel;
    }
}
