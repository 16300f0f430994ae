/*
 * Lets the player edit the OneLayer generation options for the Overworld, Nether and End before a
 * world is created. Each dimension keeps its own DimensionState. A state starts from the matching
 * Config section and is then overwritten from any OnelayerChunkGenerator already in the world
 * creation context. The widgets for the selected tab write straight into that tab's state, and
 * switching tabs or toggling a dimension rebuilds the widgets. Done first writes all three states
 * into Config. It then replaces the parent screen's dimensions with newly built OneLayer
 * generators, or with vanilla ones for a disabled Nether or End. Cancel leaves both Config and the
 * dimensions unchanged.
 */
package torvabex.onelayer.client;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationContext;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;
import net.minecraft.world.level.biome.MultiNoiseBiomeSourceParameterList;
import net.minecraft.world.level.biome.MultiNoiseBiomeSourceParameterLists;
import net.minecraft.world.level.biome.TheEndBiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.WorldDimensions;

import torvabex.onelayer.Config;
import torvabex.onelayer.noise.CellularBiomeSource;
import torvabex.onelayer.worldgen.OnelayerChunkGenerator;

public class OnelayerCustomizeScreen extends Screen {
    private final CreateWorldScreen parent;

    /**
     * The order of the constants sets the left-to-right order of the tab buttons, because init
     * walks values() by index.
     */
    public enum DimensionTab {
        OVERWORLD("Overworld"), NETHER("Nether"), END("The End");
        private final String displayName;
        DimensionTab(String n) { displayName = n; }
        public String getDisplayName() { return displayName; }
    }

    /**
     * This is a field rather than a local so the chosen tab survives rebuildWidgets, which calls
     * init again and reads it.
     */
    private DimensionTab currentTab = DimensionTab.OVERWORLD;

    /**
     * Holds the editable copy of one dimension's options. Widgets change these fields directly,
     * and nothing reaches Config or the world until saveToConfig and buildOnelayerGenerator run on
     * Done.
     */
    public static class DimensionState {
        public boolean enabled;
        public int stoneLayers;
        public String stoneLayerBlocksRaw;
        public double biomeSizeMultiplier;
        public int baseYLevel;
        /**
         * These bound the base Y slider and are fixed by the constructor; readFromGenerator never
         * changes them.
         */
        public int minBaseY, maxBaseY;
        public boolean generateBedrock;
        public boolean generateCaves;
        public boolean useFluidSurface;
        public boolean generateBiomeDecorations;
        public boolean useVanillaRatio;
        public double vanillaRatio;

        public boolean useBiomeSurface;

        // Taken over from an existing generator so it can be rebuilt unchanged
        public Holder<NoiseGeneratorSettings> settings;
        /**
         * This stays null until readFromGenerator finds a CellularBiomeSource, and settings stays
         * null until a generator is read. buildOnelayerGenerator treats null in either one as
         * "look up the dimension's vanilla tag or noise key".
         */
        public HolderSet<Biome> allowedBiomes;
        /**
         * Seed and scale keep the constructor's values unless a CellularBiomeSource is read, so a
         * fresh dimension gets the screen's random seed and a scale of 0.02.
         */
        public long seed;
        public double scale;

        public DimensionState(Config.DimensionSettings cfg, int minBaseY, int maxBaseY, long defaultSeed) {
            this.enabled = cfg.enabled;
            this.stoneLayers = cfg.stoneLayers;
            // A null or empty block list becomes the single entry minecraft:stone; otherwise the
            // list is joined for the text box, for example [minecraft:stone, minecraft:deepslate]
            // becomes "minecraft:stone, minecraft:deepslate".
            this.stoneLayerBlocksRaw = (cfg.stoneLayerBlocks != null && !cfg.stoneLayerBlocks.isEmpty()) ? String.join(", ", cfg.stoneLayerBlocks) : "minecraft:stone";
            this.biomeSizeMultiplier = cfg.biomeSizeMultiplier;
            this.baseYLevel = cfg.baseYLevel;
            this.minBaseY = minBaseY;
            this.maxBaseY = maxBaseY;
            this.generateBedrock = cfg.generateBedrock;
            this.generateCaves = cfg.generateCaves;
            this.useFluidSurface = cfg.fillFluidSurface;
            this.generateBiomeDecorations = cfg.generateBiomeDecorations;
            this.useVanillaRatio = cfg.useVanillaBiomeRatio;
            this.vanillaRatio = cfg.vanillaBiomeRatio;
            this.useBiomeSurface = cfg.useBiomeSurface;
            this.seed = defaultSeed;
            this.scale = 0.02;
        }

        /**
         * Overwrites the config-derived values with those of a generator that already exists. The
         * noise settings and layer options are always taken, but the biome fields only when the
         * source is a CellularBiomeSource; otherwise they keep their config values.
         */
        public void readFromGenerator(OnelayerChunkGenerator onelayerGen) {
            this.settings = onelayerGen.generatorSettings();
            this.stoneLayers = onelayerGen.getActiveStoneLayers();
            this.baseYLevel = onelayerGen.getActiveBaseYLevel();
            this.generateBedrock = onelayerGen.getActiveGenerateBedrock();
            this.generateCaves = onelayerGen.getActiveGenerateCaves();
            this.useFluidSurface = onelayerGen.getActiveUseFluidSurface();
            this.generateBiomeDecorations = onelayerGen.getActiveGenerateBiomeDecorations();
            this.useBiomeSurface = onelayerGen.getActiveUseBiomeSurface();

            BiomeSource source = onelayerGen.getBiomeSource();
            if (source instanceof CellularBiomeSource cellSource) {
                this.allowedBiomes = cellSource.getAllowedBiomes();
                this.seed = cellSource.getSeed();
                this.scale = cellSource.getScale();
                this.biomeSizeMultiplier = cellSource.getActiveBiomeSize();
                this.useVanillaRatio = cellSource.getActiveUseVanillaRatio();
                this.vanillaRatio = cellSource.getActiveVanillaBiomeRatio();
            }

            // Turns each active block state back into its registry id so the text box shows the
            // same list the generator uses. An id that comes back null is shown as
            // minecraft:stone.
            List<String> activeBlocks = onelayerGen.getActiveStoneLayerBlocks().stream()
                    .map(bs -> {
                        Identifier id = BuiltInRegistries.BLOCK.getKey(bs.getBlock());
                        return id != null ? id.toString() : "minecraft:stone";
                    }).collect(Collectors.toList());
            this.stoneLayerBlocksRaw = String.join(", ", activeBlocks);
        }

        /**
         * Writes every field twice: through the .set calls on the config value objects and into
         * the plain cached fields. Code reading either form then sees the new values. The block
         * text is parsed once so both receive the same list.
         */
        public void saveToConfig(Config.DimensionSettings cfg) {
            List<String> parsedBlocks = OnelayerCustomizeScreen.parseBlockList(stoneLayerBlocksRaw);
            cfg.ENABLED.set(enabled);
            cfg.STONE_LAYERS.set(stoneLayers);
            cfg.STONE_LAYER_BLOCKS.set(parsedBlocks);
            cfg.BASE_Y_LEVEL.set(baseYLevel);
            cfg.BIOME_SIZE_MULTIPLIER.set(biomeSizeMultiplier);
            cfg.GENERATE_BEDROCK.set(generateBedrock);
            cfg.GENERATE_CAVES.set(generateCaves);
            cfg.FLUID_BIOME_LAYER.set(useFluidSurface);
            cfg.GENERATE_BIOME_DECORATIONS.set(generateBiomeDecorations);
            cfg.USE_VANILLA_BIOME_RATIO.set(useVanillaRatio);
            cfg.VANILLA_BIOME_RATIO.set(vanillaRatio);
            cfg.USE_BIOME_SURFACE.set(useBiomeSurface);

            cfg.enabled = enabled;
            cfg.stoneLayers = stoneLayers;
            cfg.stoneLayerBlocks = parsedBlocks;
            cfg.baseYLevel = baseYLevel;
            cfg.biomeSizeMultiplier = biomeSizeMultiplier;
            cfg.generateBedrock = generateBedrock;
            cfg.generateCaves = generateCaves;
            cfg.generateBiomeDecorations = generateBiomeDecorations;
            cfg.fillFluidSurface = useFluidSurface;
            cfg.useVanillaBiomeRatio = useVanillaRatio;
            cfg.vanillaBiomeRatio = vanillaRatio;
            cfg.useBiomeSurface = useBiomeSurface;
        }
    }

    /**
     * Splits on commas, trims each part and drops empty parts, so " minecraft:stone,
     * ,minecraft:andesite " gives [minecraft:stone, minecraft:andesite]. Null or blank text gives
     * [minecraft:stone].
     */
    private static List<String> parseBlockList(String raw) {
        if (raw == null || raw.isBlank()) return List.of("minecraft:stone");
        return Arrays.stream(raw.split(",")).map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toList());
    }

    private final DimensionState overworldState;
    private final DimensionState netherState;
    private final DimensionState endState;

    /**
     * Builds all three states from Config first and then lets existing generators override them.
     * This way reopening the screen for the same world shows what was last applied rather than the
     * config defaults.
     */
    public OnelayerCustomizeScreen(CreateWorldScreen parent, WorldCreationContext context) {
        super(Component.literal("Customize OneLayer"));
        this.parent = parent;

        // Math.random() is in [0, 1), so the cast gives a seed from 0 to 499. The Nether and End
        // add 1 and 2 so the three dimensions start with different seeds.
        long baseSeed = (long) (Math.random() * 500);
        overworldState = new DimensionState(Config.OVERWORLD_SETTINGS, -64, 256, baseSeed);
        netherState = new DimensionState(Config.NETHER_SETTINGS, 0, 256, baseSeed + 1);
        endState = new DimensionState(Config.END_SETTINGS, 0, 256, baseSeed + 2);

        // The Overworld's enabled flag is left as the config gave it, because applyAllChanges
        // builds a OneLayer overworld generator regardless of that flag.
        if (context.selectedDimensions().overworld() instanceof OnelayerChunkGenerator onelayerGen) overworldState.readFromGenerator(onelayerGen);

        Optional<LevelStem> netherStem = context.selectedDimensions().get(LevelStem.NETHER);
        // Finding a OneLayer generator already in the Nether stem means the dimension was enabled
        // before, so the toggle is forced on to match.
        if (netherStem.isPresent() && netherStem.get().generator() instanceof OnelayerChunkGenerator onelayerGen) {
            netherState.enabled = true;
            netherState.readFromGenerator(onelayerGen);
        }

        Optional<LevelStem> endStem = context.selectedDimensions().get(LevelStem.END);
        if (endStem.isPresent() && endStem.get().generator() instanceof OnelayerChunkGenerator onelayerGen) {
            endState.enabled = true;
            endState.readFromGenerator(onelayerGen);
        }
    }

    private DimensionState getCurrentState() {
        return switch (currentTab) {
            case OVERWORLD -> overworldState;
            case NETHER -> netherState;
            case END -> endState;
        };
    }

    /**
     * Runs again on every rebuildWidgets. Each widget's callback captures the local state, so
     * edits always land in the DimensionState of the tab that was current when the widgets were
     * built.
     */
    @Override
    protected void init() {
        int tabWidth = 100;
        // The three tabs are 100 wide with 5-pixel gaps and sit at offsets 0, 105 and 210 from
        // startX. That spans 310 pixels, the same width as the two 150-wide columns and their
        // 10-pixel gap below.
        int startX = (this.width / 2) - 155;
        for (int i = 0; i < DimensionTab.values().length; i++) {
            DimensionTab tab = DimensionTab.values()[i];
            boolean isCurrent = (tab == currentTab);
            // The arrow marks the current tab. A click stores the new tab and rebuilds, so init
            // lays out that tab's state.
            this.addRenderableWidget(Button.builder(Component.literal((isCurrent ? "▶ " : "") + tab.getDisplayName()), button -> {
                this.currentTab = tab;
                this.rebuildWidgets();
            }).bounds(startX + i * (tabWidth + 5), 35, tabWidth, 20).build());
        }

        DimensionState state = getCurrentState();
        int topY = 65;

        // Only the Nether and End get an enable toggle. Switching it rebuilds the screen so the
        // option widgets appear or disappear.
        if (currentTab != DimensionTab.OVERWORLD) {
            this.addRenderableWidget(CycleButton.onOffBuilder(state.enabled).create(this.width / 2 - 155, topY, 310, 20, Component.literal("Enable OneLayer for " + currentTab.getDisplayName()), (button, value) -> {
                state.enabled = value;
                this.rebuildWidgets();
            }));
            topY += 28;
        }

        if (currentTab == DimensionTab.OVERWORLD || state.enabled) {
            // Maps the slider's 0..1 value to 0..350 layers, truncating. For example, 0.5 gives
            // 175, and the starting position is stoneLayers / 350. Each slider's initializer block
            // calls updateMessage so the label is filled before the first change.
            this.addRenderableWidget(new AbstractSliderButton(this.width / 2 - 155, topY, 150, 20, Component.empty(), state.stoneLayers / 350.0) {
                { this.updateMessage(); }
                @Override protected void updateMessage() { this.setMessage(Component.literal("Stone Layers: " + state.stoneLayers)); }
                @Override protected void applyValue() { state.stoneLayers = (int)(this.value * 350.0); }
            });

            // The range is kept at least 1 to avoid dividing by zero. For the Overworld, min is
            // -64 and max is 256, so the range is 320. A base Y of 64 starts the slider at 128 /
            // 320 = 0.4, and a slider value of 0.5 gives -64 + 160 = 96.
            double baseYRange = Math.max(1, state.maxBaseY - state.minBaseY);
            double baseNormalized = (state.baseYLevel - state.minBaseY) / baseYRange;
            this.addRenderableWidget(new AbstractSliderButton(this.width / 2 + 5, topY, 150, 20, Component.empty(), baseNormalized) {
                { this.updateMessage(); }
                @Override protected void updateMessage() { this.setMessage(Component.literal("Base Y Level: " + state.baseYLevel)); }
                @Override protected void applyValue() { state.baseYLevel = state.minBaseY + (int) (this.value * baseYRange); }
            });
            topY += 25;

            // The slider spans 0..100, so 0.25 gives 25.00. The lower clamp keeps a slider dragged
            // to the far left at 0.001 rather than 0.
            this.addRenderableWidget(new AbstractSliderButton(this.width / 2 - 155, topY, 150, 20, Component.empty(), state.biomeSizeMultiplier / 100.0) {
                { this.updateMessage(); }
                @Override protected void updateMessage() { this.setMessage(Component.literal(String.format("Biome Size: %.2f", state.biomeSizeMultiplier))); }
                @Override protected void applyValue() { state.biomeSizeMultiplier = Math.max(0.001, this.value * 100.0); }
            });

            this.addRenderableWidget(CycleButton.onOffBuilder(state.generateBedrock).create(this.width / 2 + 5, topY, 150, 20, Component.literal("Generate Bedrock"), (button, value) -> state.generateBedrock = value));
            topY += 25;

            this.addRenderableWidget(CycleButton.onOffBuilder(state.generateCaves).create(this.width / 2 - 155, topY, 150, 20, Component.literal("Generate Caves"), (button, value) -> state.generateCaves = value));
            this.addRenderableWidget(CycleButton.onOffBuilder(state.useFluidSurface).create(this.width / 2 + 5, topY, 150, 20, Component.literal("Fill Fluid Surface"), (button, value) -> state.useFluidSurface = value));
            topY += 25;

            this.addRenderableWidget(CycleButton.onOffBuilder(state.generateBiomeDecorations).create(this.width / 2 - 155, topY, 150, 20, Component.literal("Biome Decorations"), (button, value) -> state.generateBiomeDecorations = value));
            this.addRenderableWidget(CycleButton.onOffBuilder(state.useBiomeSurface).create(this.width / 2 + 5, topY, 150, 20, Component.literal("Biome Surface"), (button, value) -> state.useBiomeSurface = value));
            topY += 25;

            this.addRenderableWidget(CycleButton.onOffBuilder(state.useVanillaRatio).create(this.width / 2 - 155, topY, 150, 20, Component.literal("Use Vanilla Ratio"), (button, value) -> state.useVanillaRatio = value));
            // The ratio is already a 0..1 fraction, so it is the slider value itself. The label
            // truncates to whole percent, so 0.456 shows 45%.
            this.addRenderableWidget(new AbstractSliderButton(this.width / 2 + 5, topY, 150, 20, Component.empty(), state.vanillaRatio) {
                { this.updateMessage(); }
                @Override protected void updateMessage() {
                    int percent = (int)(state.vanillaRatio * 100.0);
                    this.setMessage(Component.literal("Vanilla Biome: " + percent + "%"));
                }
                @Override protected void applyValue() { state.vanillaRatio = this.value; }
            });
            topY += 25;

            // The responder stores the raw text on every keystroke. It is only parsed into a block
            // list by saveToConfig and buildOnelayerGenerator, so unparsed text survives tab
            // switches.
            EditBox stoneBlocksField = new EditBox(this.font, this.width / 2 - 155, topY, 310, 20, Component.literal("Stone Layer Blocks"));
            stoneBlocksField.setMaxLength(512);
            stoneBlocksField.setValue(state.stoneLayerBlocksRaw);
            stoneBlocksField.setHint(Component.literal("minecraft:stone, minecraft:deepslate, ..."));
            stoneBlocksField.setResponder(value -> state.stoneLayerBlocksRaw = value);
            this.addRenderableWidget(stoneBlocksField);
        }

        // Applies first and then returns to the create-world screen, so the parent shows the
        // updated dimensions when it reappears.
        this.addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, button -> {
            applyAllChanges();
            minecraft.setScreenAndShow(parent);
        }).bounds(this.width / 2 - 155, this.height - 28, 150, 20).build());

        this.addRenderableWidget(Button.builder(CommonComponents.GUI_CANCEL, button -> minecraft.setScreenAndShow(parent)
        ).bounds(this.width / 2 + 5, this.height - 28, 150, 20).build());
    }

    /**
     * Saves all three states to their Config sections, mirrors the Overworld values into the
     * top-level Config fields, and then rebuilds the world dimensions from the same states.
     */
    private void applyAllChanges() {
        overworldState.saveToConfig(Config.OVERWORLD_SETTINGS);
        netherState.saveToConfig(Config.NETHER_SETTINGS);
        endState.saveToConfig(Config.END_SETTINGS);

        Config.stoneLayers = overworldState.stoneLayers;
        Config.stoneLayerBlocks = parseBlockList(overworldState.stoneLayerBlocksRaw);
        Config.baseYLevel = overworldState.baseYLevel;
        Config.biomeSizeMultiplier = overworldState.biomeSizeMultiplier;
        Config.generateBedrock = overworldState.generateBedrock;
        Config.generateCaves = overworldState.generateCaves;
        Config.generateBiomeDecorations = overworldState.generateBiomeDecorations;
        Config.fillFluidSurface = overworldState.useFluidSurface;
        Config.useVanillaBiomeRatio = overworldState.useVanillaRatio;
        Config.vanillaBiomeRatio = overworldState.vanillaRatio;
        Config.useBiomeSurface = overworldState.useBiomeSurface;

        // The callback copies the dimension map into a HashMap so entries can be replaced. Each
        // replacement keeps the stem's existing dimension type and swaps only the generator. The
        // Overworld stem is always replaced and is assumed to be present in the map.
        this.parent.getUiState().updateDimensions((registryAccess, dimensions) -> {
            Map<ResourceKey<LevelStem>, LevelStem> map = new HashMap<>(dimensions.dimensions());

            map.put(LevelStem.OVERWORLD, new LevelStem(
                    map.get(LevelStem.OVERWORLD).type(),
                    buildOnelayerGenerator(overworldState, registryAccess, BiomeTags.IS_OVERWORLD, NoiseGeneratorSettings.OVERWORLD)
            ));

            // computeIfPresent leaves the map untouched when the context has no Nether stem. When
            // the Nether is disabled, the vanilla multi-noise Nether preset and Nether noise
            // settings are put back. This undoes a OneLayer generator from an earlier apply.
            if (netherState.enabled) {
                map.computeIfPresent(LevelStem.NETHER, (k, currentNether) -> new LevelStem(
                        currentNether.type(),
                        buildOnelayerGenerator(netherState, registryAccess, BiomeTags.IS_NETHER, NoiseGeneratorSettings.NETHER)
                ));
            } else {
                // Both lookups happen before computeIfPresent, so a missing parameter list or
                // noise settings entry makes getOrThrow throw even if there is no Nether stem to
                // replace.
                Holder.Reference<MultiNoiseBiomeSourceParameterList> netherParams = registryAccess.lookupOrThrow(Registries.MULTI_NOISE_BIOME_SOURCE_PARAMETER_LIST).getOrThrow(MultiNoiseBiomeSourceParameterLists.NETHER);
                Holder.Reference<NoiseGeneratorSettings> netherNoise = registryAccess.lookupOrThrow(Registries.NOISE_SETTINGS).getOrThrow(NoiseGeneratorSettings.NETHER);
                map.computeIfPresent(LevelStem.NETHER, (k, currentNether) -> new LevelStem(
                        currentNether.type(),
                        new NoiseBasedChunkGenerator(MultiNoiseBiomeSource.createFromPreset(netherParams), netherNoise)
                ));
            }

            if (endState.enabled) {
                map.computeIfPresent(LevelStem.END, (k, currentEnd) -> new LevelStem(
                        currentEnd.type(),
                        buildOnelayerGenerator(endState, registryAccess, BiomeTags.IS_END, NoiseGeneratorSettings.END)
                ));
            } else {
                // A disabled End gets the vanilla End biome source built from the biome registry,
                // with the End noise settings.
                Holder.Reference<NoiseGeneratorSettings> endNoise = registryAccess.lookupOrThrow(Registries.NOISE_SETTINGS).getOrThrow(NoiseGeneratorSettings.END);
                map.computeIfPresent(LevelStem.END, (k, currentEnd) -> new LevelStem(
                        currentEnd.type(),
                        new NoiseBasedChunkGenerator(TheEndBiomeSource.create(registryAccess.lookupOrThrow(Registries.BIOME)), endNoise)
                ));
            }
            return new WorldDimensions(map);
        });
    }

    /**
     * Uses the state's own biome set and noise settings when they were read from a generator.
     * Otherwise it falls back to the given biome tag and noise key, so a dimension never read from
     * a generator gets vanilla biomes for its kind. Every option is wrapped in Optional.of and
     * passed by position. Note that the vanilla ratio comes before its flag here but after it in
     * the biome source, so the argument order must follow each constructor exactly.
     */
    private ChunkGenerator buildOnelayerGenerator(DimensionState state, HolderLookup.Provider registryAccess, TagKey<Biome> biomeTag, ResourceKey<NoiseGeneratorSettings> noiseKey) {
        HolderSet<Biome> biomes = state.allowedBiomes != null ? state.allowedBiomes : registryAccess.lookupOrThrow(Registries.BIOME).getOrThrow(biomeTag);
        Holder<NoiseGeneratorSettings> noiseSettings = state.settings != null ? state.settings : registryAccess.lookupOrThrow(Registries.NOISE_SETTINGS).getOrThrow(noiseKey);
        List<String> parsedBlocks = parseBlockList(state.stoneLayerBlocksRaw);

        BiomeSource biomeSource = new CellularBiomeSource(
                biomes, state.seed, state.scale,
                Optional.of(state.biomeSizeMultiplier),
                Optional.of(state.useVanillaRatio),
                Optional.of(state.vanillaRatio)
        );

        return new OnelayerChunkGenerator(
                biomeSource, noiseSettings,
                Optional.of(state.stoneLayers),
                Optional.of(parsedBlocks),
                Optional.of(state.baseYLevel),
                Optional.of(state.generateBedrock),
                Optional.of(state.generateCaves),
                Optional.of(state.useFluidSurface),
                Optional.of(state.generateBiomeDecorations),
                Optional.of(state.useBiomeSurface),
                Optional.of(state.vanillaRatio),
                Optional.of(state.useVanillaRatio)
        );
    }

    /**
     * Draws the title at y 15 after the widgets. For a disabled Nether or End, where no option
     * widgets exist, it also shows a note that vanilla generation applies.
     */
    @Override
    public void extractRenderState(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.centeredText(this.font, this.title, this.width / 2, 15, 0xFFFFFF);

        DimensionState state = getCurrentState();
        if (currentTab != DimensionTab.OVERWORLD && !state.enabled) {
            guiGraphics.centeredText(this.font, Component.literal("Vanilla generation will be used for this dimension."), this.width / 2, 130, 0xAAAAAA);
        }
    }
}
