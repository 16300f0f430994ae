// Stand-in for Minecraft's VanillaRegistries.
package net.minecraft.data.registries;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.DimensionTypes;
import net.minecraft.data.worldgen.biome.BiomeData;
import net.minecraft.world.level.biome.MultiNoiseBiomeSourceParameterLists;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;

public class VanillaRegistries {
    public static HolderLookup.Provider createLookup() {
        // Builds only these four registries; the game's lookup holds many more.
        return new RegistrySetBuilder()
                .add(Registries.DIMENSION_TYPE, DimensionTypes::bootstrap)
                .add(Registries.BIOME, BiomeData::bootstrap)
                .add(Registries.NOISE_SETTINGS, NoiseGeneratorSettings::bootstrap)
                .add(Registries.MULTI_NOISE_BIOME_SOURCE_PARAMETER_LIST, MultiNoiseBiomeSourceParameterLists::bootstrap)
                .build();
    }
}
