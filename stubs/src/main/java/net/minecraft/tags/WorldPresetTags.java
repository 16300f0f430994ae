// Stand-in for Minecraft's WorldPresetTags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.levelgen.presets.WorldPreset;

public class WorldPresetTags {
    public static final TagKey<WorldPreset> NORMAL = TagKey.create(Registries.WORLD_PRESET, Identifier.withDefaultNamespace("normal"));
}
