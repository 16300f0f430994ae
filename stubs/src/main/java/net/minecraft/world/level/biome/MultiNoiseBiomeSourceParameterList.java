// Stand-in for Minecraft's MultiNoiseBiomeSourceParameterList.
package net.minecraft.world.level.biome;

import net.minecraft.core.HolderSet;

public record MultiNoiseBiomeSourceParameterList(HolderSet<Biome> biomes) {}
