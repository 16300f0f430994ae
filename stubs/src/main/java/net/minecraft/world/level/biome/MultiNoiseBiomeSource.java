// Stand-in for Minecraft's MultiNoiseBiomeSource; climate choice is not rebuilt: the first biome.
package net.minecraft.world.level.biome;

import com.mojang.serialization.MapCodec;

import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFixedCodec;

public class MultiNoiseBiomeSource extends BiomeSource {
    /**
     * Reads only the preset form; the game also accepts an inline list of biomes with climate
     * points.
     */
    public static final MapCodec<MultiNoiseBiomeSource> CODEC = RegistryFixedCodec.create(Registries.MULTI_NOISE_BIOME_SOURCE_PARAMETER_LIST)
            .fieldOf("preset").xmap(MultiNoiseBiomeSource::createFromPreset, source -> source.preset);

    private final Holder<MultiNoiseBiomeSourceParameterList> preset;

    private MultiNoiseBiomeSource(Holder<MultiNoiseBiomeSourceParameterList> preset) { this.preset = preset; }

    public static MultiNoiseBiomeSource createFromPreset(Holder<MultiNoiseBiomeSourceParameterList> preset) {
        return new MultiNoiseBiomeSource(preset);
    }

    @Override
    protected MapCodec<? extends BiomeSource> codec() { return CODEC; }

    @Override
    protected Stream<Holder<Biome>> collectPossibleBiomes() { return preset.value().biomes().stream(); }

    @Override
    public Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.Sampler sampler) {
        return collectPossibleBiomes().findFirst().orElseThrow();
    }
}
