// Stand-in for Minecraft's WorldDimensions.
package net.minecraft.world.level.levelgen;

import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.LevelStem;

public record WorldDimensions(Map<ResourceKey<LevelStem>, LevelStem> dimensions) {
    /**
     * A missing overworld gives NullPointerException here; Minecraft throws IllegalStateException.
     */
    public ChunkGenerator overworld() { return dimensions.get(LevelStem.OVERWORLD).generator(); }

    public Optional<LevelStem> get(ResourceKey<LevelStem> key) { return Optional.ofNullable(dimensions.get(key)); }
}
