// Stand-in for NeoForge's DataPackRegistriesHooks.
package net.neoforged.neoforge.registries;

import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.world.level.levelgen.presets.WorldPreset;

public class DataPackRegistriesHooks {
    /**
     * Yields only world presets; NeoForge lists many registries.
     */
    public static Stream<RegistryDataLoader.RegistryData<?>> getWorldRegistriesWithDimensions() {
        return Stream.of(new RegistryDataLoader.RegistryData<>(Registries.WORLD_PRESET, WorldPreset.DIRECT_CODEC));
    }
}
