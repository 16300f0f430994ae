// Stand-in for Minecraft's BiomeData: a few vanilla biomes with their tags.
package net.minecraft.data.worldgen.biome;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

public class BiomeData {
    public static void bootstrap(BootstrapContext<Biome> context) {
        for (String name : List.of("plains", "forest", "desert", "taiga", "savanna")) register(context, name, BiomeTags.IS_OVERWORLD);
        register(context, "ocean", BiomeTags.IS_OVERWORLD, BiomeTags.IS_OCEAN);
        register(context, "river", BiomeTags.IS_OVERWORLD, BiomeTags.IS_RIVER);
        for (String name : List.of("nether_wastes", "crimson_forest", "soul_sand_valley")) register(context, name, BiomeTags.IS_NETHER);
        for (String name : List.of("the_end", "end_highlands")) register(context, name, BiomeTags.IS_END);
    }

    @SafeVarargs
    private static void register(BootstrapContext<Biome> context, String name, TagKey<Biome>... tags) {
        // Binds tags straight onto each holder at bootstrap; in the game, biome tags come from tag
        // data, not from registration.
        context.register(ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace(name)), new Biome()).bindTags(List.of(tags));
    }
}
