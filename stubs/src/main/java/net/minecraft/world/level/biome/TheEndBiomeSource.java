// Stand-in for Minecraft's TheEndBiomeSource; the island layout is not rebuilt: the first End biome.
package net.minecraft.world.level.biome;

import com.mojang.serialization.MapCodec;

import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.BiomeTags;

public class TheEndBiomeSource extends BiomeSource {
    public static final MapCodec<TheEndBiomeSource> CODEC = MapCodec.of((source, map) -> {},
            (map, lookup) -> create(lookup.lookupOrThrow(Registries.BIOME)));

    private final HolderSet<Biome> biomes;

    private TheEndBiomeSource(HolderSet<Biome> biomes) { this.biomes = biomes; }

    public static TheEndBiomeSource create(HolderLookup.RegistryLookup<Biome> biomes) {
        // Takes every biome in the is_end tag; the game's source fetches its five End biomes by
        // key.
        return new TheEndBiomeSource(biomes.getOrThrow(BiomeTags.IS_END));
    }

    @Override
    protected MapCodec<? extends BiomeSource> codec() { return CODEC; }

    @Override
    protected Stream<Holder<Biome>> collectPossibleBiomes() { return biomes.stream(); }

    @Override
    public Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.Sampler sampler) {
        return collectPossibleBiomes().findFirst().orElseThrow();
    }
}
