// Stand-in for Minecraft's WorldPreset.
package net.minecraft.world.level.levelgen.presets;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.Comparator;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.WorldDimensions;

public class WorldPreset {
    public static final Codec<WorldPreset> DIRECT_CODEC = Codec.of(preset -> {
        JsonObject dimensions = new JsonObject();
        preset.dimensions.entrySet().stream().sorted(Comparator.comparing(entry -> entry.getKey().identifier().toString()))
                .forEach(entry -> dimensions.add(entry.getKey().identifier().toString(), LevelStem.CODEC.encode(entry.getValue())));
        JsonObject json = new JsonObject();
        json.add("dimensions", dimensions);
        return json;
    }, (json, lookup) -> new WorldPreset(json.getAsJsonObject().getAsJsonObject("dimensions").entrySet().stream().collect(Collectors.toMap(
            entry -> ResourceKey.create(Registries.LEVEL_STEM, Identifier.parse(entry.getKey())),
            entry -> LevelStem.CODEC.decode(entry.getValue(), lookup)))));

    private final Map<ResourceKey<LevelStem>, LevelStem> dimensions;

    public WorldPreset(Map<ResourceKey<LevelStem>, LevelStem> dimensions) { this.dimensions = dimensions; }

    public WorldDimensions createWorldDimensions() { return new WorldDimensions(dimensions); }
}
