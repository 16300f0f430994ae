// Stand-in for the host (NeoForge on the game): boots the mod as the loader does, then runs data
// generation, or the client's world creation driven by lines on standard input.
package launcher;

import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.PresetEditor;
import net.minecraft.client.gui.screens.worldselection.WorldCreationContext;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.data.registries.VanillaRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;
import net.minecraft.world.level.biome.TheEndBiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldDimensions;
import net.minecraft.world.level.levelgen.presets.WorldPreset;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.RegisterPresetEditorsEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Launcher {
    public static IEventBus modBus;
    public static ModContainer container;
    public static final Minecraft minecraft = new Minecraft();

    public static void main(String[] args) throws Exception {
        boot(Dist.valueOf(System.getProperty("dist", "CLIENT")), Path.of(""));
        if (args.length == 2 && args[0].equals("datagen")) {
            datagen(Path.of(args[1]));
        } else if (args.length > 0 && args[0].equals("client")) {
            int x = args.length == 3 ? Integer.parseInt(args[1]) : 0, z = args.length == 3 ? Integer.parseInt(args[2]) : 0;
            client(new BufferedReader(new InputStreamReader(System.in)), System.out, x, z);
        } else {
            System.out.println("usage: datagen DIR | client [X Z]");
        }
    }

    /** Builds the mod and its subscribers found beside neoforge.mods.toml, posts registration, loads the configs. */
    public static void boot(Dist dist, Path gameDir) throws Exception {
        FMLEnvironment.dist = dist;
        // The game's own bootstrap: its generator and biome source types, and its blocks.
        Registry.register(BuiltInRegistries.CHUNK_GENERATOR, Identifier.withDefaultNamespace("noise"), NoiseBasedChunkGenerator.CODEC);
        Registry.register(BuiltInRegistries.BIOME_SOURCE, Identifier.withDefaultNamespace("multi_noise"), MultiNoiseBiomeSource.CODEC);
        Registry.register(BuiltInRegistries.BIOME_SOURCE, Identifier.withDefaultNamespace("the_end"), TheEndBiomeSource.CODEC);
        Blocks.AIR.defaultBlockState();
        modBus = BusBuilder.builder().build();
        Path root = Path.of(Launcher.class.getResource("/META-INF/neoforge.mods.toml").toURI()).resolve("../..").normalize();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (String name : files.map(file -> root.relativize(file).toString()).filter(name -> name.endsWith(".class")).toList()) {
                classes.add(Class.forName(name.substring(0, name.length() - 6).replace(File.separatorChar, '.'), false, Launcher.class.getClassLoader()));
            }
        }
        for (Class<?> modClass : classes) {
            if (!modClass.isAnnotationPresent(Mod.class)) continue;
            // Each @Mod class replaces the single container, so only the last one found keeps its
            // configs here, while the loader gives every mod its own container.
            container = new ModContainer(modClass.getAnnotation(Mod.class).value());
            // Only a constructor that takes exactly the bus and the container is looked up here,
            // while NeoForge also accepts mod constructors with fewer of these parameters or with
            // a Dist.
            modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
        }
        for (Class<?> subscriber : classes) {
            EventBusSubscriber annotation = subscriber.getAnnotation(EventBusSubscriber.class);
            if (annotation != null && Arrays.asList(annotation.value()).contains(dist)) modBus.register(subscriber);
        }
        // A single RegisterEvent is posted here, while NeoForge posts one for each registry.
        modBus.post(new RegisterEvent());
        // A missing file is read as empty and nothing is written here, while NeoForge writes the
        // file with default values and keeps server configs in each world's folder.
        container.getConfigs().forEach((type, spec) -> spec.acceptConfig(new TomlParser().parse(gameDir.resolve("config/"
                + container.getModId() + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"), FileNotFoundAction.READ_NOTHING)));
        modBus.post(new ModConfigEvent());
    }

    public static void datagen(Path output) throws IOException {
        DataGenerator generator = new DataGenerator(new PackOutput(output));
        modBus.post(new GatherDataEvent(generator, CompletableFuture.completedFuture(VanillaRegistries.createLookup())));
        generator.run();
    }

    /** Lists the normal world types, opens the first one's editor on its decoded preset, runs the commands, creates the world. */
    public static WorldDimensions client(BufferedReader input, PrintStream out, int x, int z) throws IOException {
        HolderLookup.Provider registries = VanillaRegistries.createLookup();
        List<JsonElement> worldTypes = resource("minecraft", "tags/worldgen/world_preset/normal").getAsJsonObject().getAsJsonArray("values").asList();
        out.println("Normal world types: " + worldTypes);
        Identifier id = Identifier.parse(worldTypes.getFirst().getAsString());
        WorldPreset preset = WorldPreset.DIRECT_CODEC.decode(resource(id.getNamespace(), "worldgen/world_preset/" + id.getPath()), registries);
        Map<ResourceKey<WorldPreset>, PresetEditor> editors = new HashMap<>();
        modBus.post(new RegisterPresetEditorsEvent(editors));
        CreateWorldScreen createWorld = new CreateWorldScreen(new WorldCreationContext(preset.createWorldDimensions(), registries),
                editors.get(ResourceKey.create(Registries.WORLD_PRESET, id)));
        minecraft.setScreenAndShow(createWorld);
        command("press Customize", out);
        for (String line; (line = input.readLine()) != null; ) command(line.trim(), out);
        WorldDimensions dimensions = createWorld.getUiState().getSettings().selectedDimensions();
        dimensions.dimensions().entrySet().stream().sorted(Comparator.comparing(entry -> entry.getKey().identifier().toString()))
                .forEach(entry -> printDimension(entry.getKey().identifier(), entry.getValue().type().value(), entry.getValue().generator(), x, z, out));
        return dimensions;
    }

    private static JsonElement resource(String namespace, String path) throws IOException {
        try (var in = Launcher.class.getResourceAsStream("/data/" + namespace + "/" + path + ".json")) {
            return JsonParser.parseReader(new InputStreamReader(in));
        }
    }

    public static void command(String line, PrintStream out) {
        String[] words = line.split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        Screen screen = minecraft.screen;
        switch (words[0]) {
            case "press" -> click(screen, rest, 0.5, out);
            case "slide" -> click(screen, rest.substring(0, rest.lastIndexOf(' ')), Double.parseDouble(rest.substring(rest.lastIndexOf(' ') + 1)), out);
            case "type" -> screen.children().stream().filter(widget -> widget instanceof EditBox && rest.startsWith(widget.getMessage().getString() + " "))
                    .findFirst().ifPresentOrElse(box -> ((EditBox) box).setValue(rest.substring(box.getMessage().getString().length() + 1)),
                            () -> out.println("No text field in: " + rest));
            case "show" -> print(screen, out);
            case "config" -> container.getCustomExtension(IConfigScreenFactory.class).ifPresentOrElse(factory -> {
                Screen configScreen = factory.createScreen(container, screen);
                configScreen.init(minecraft, screen.width, screen.height);
                print(configScreen, out);
            }, () -> out.println("No config screen is registered"));
            case "" -> {}
            default -> out.println("Unknown command: " + line);
        }
    }

    /** Clicks the first widget whose text starts with the label, at the given fraction of its width. */
    private static void click(Screen screen, String label, double at, PrintStream out) {
        screen.children().stream().filter(widget -> widget.getMessage().getString().replace("▶ ", "").startsWith(label)).findFirst()
                .ifPresentOrElse(widget -> widget.onClick(widget.getX() + at * widget.getWidth(), widget.getY()), () -> out.println("No widget: " + label));
    }

    private static void print(Screen screen, PrintStream out) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractRenderState(graphics, 0, 0, 0);
        out.println("== " + screen.getTitle().getString() + " ==");
        graphics.texts.stream().sorted(Comparator.comparingInt(GuiGraphicsExtractor.Text::x))
                .collect(Collectors.groupingBy(GuiGraphicsExtractor.Text::y, TreeMap::new, Collectors.mapping(GuiGraphicsExtractor.Text::text, Collectors.joining("  "))))
                .values().forEach(out::println);
    }

    /** Generates the chunk that holds x z and prints the generator, the column at x z and a map of the biomes around it. */
    private static void printDimension(Identifier id, DimensionType type, ChunkGenerator generator, int x, int z, PrintStream out) {
        out.println("Dimension " + id + ": " + ChunkGenerator.CODEC.encode(generator));
        ChunkAccess chunk = new ChunkAccess(new ChunkPos(x >> 4, z >> 4), type.minY(), type.height());
        RandomState random = new RandomState();
        generator.fillFromNoise(null, random, null, chunk).join();
        generator.buildSurface(null, null, random, chunk);
        generator.applyCarvers(null, 0L, random, null, null, chunk);
        generator.applyBiomeDecoration(null, chunk, null);
        out.println("  column at " + x + " " + z + ":");
        for (int y = type.minY() + type.height() - 1; y >= type.minY(); y--) {
            var state = chunk.getBlockState(new BlockPos(x, y, z));
            if (!state.isAir()) out.println("    y=" + y + " " + BuiltInRegistries.BLOCK.getKey(state.getBlock()));
        }
        out.println("  biomes around it, a letter per 16 blocks:");
        Map<String, Character> legend = new LinkedHashMap<>();
        for (int dz = -4; dz <= 4; dz++) {
            StringBuilder row = new StringBuilder("    ");
            for (int dx = -8; dx <= 8; dx++) {
                String biome = generator.getBiomeSource().getNoiseBiome((x + dx * 16) >> 2, 0, (z + dz * 16) >> 2, random.sampler()).unwrapKey().orElseThrow().identifier().toString();
                row.append(legend.computeIfAbsent(biome, key -> (char) ('A' + legend.size())));
            }
            out.println(row);
        }
        legend.forEach((biome, letter) -> out.println("    " + letter + " = " + biome));
    }
}
