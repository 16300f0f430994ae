// Stand-in for Minecraft's DimensionType.
package net.minecraft.world.level.dimension;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFixedCodec;

public record DimensionType(int minY, int height) {
    /**
     * Takes references only; the game's codec also accepts an inline type.
     */
    public static final Codec<Holder<DimensionType>> CODEC = RegistryFixedCodec.create(Registries.DIMENSION_TYPE);
}
