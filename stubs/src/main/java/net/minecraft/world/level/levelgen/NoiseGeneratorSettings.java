// Stand-in for Minecraft's NoiseGeneratorSettings.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryFixedCodec;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds only a default block and fluid, unlike Minecraft's record, which also carries noise
 * settings, a noise router, surface rules and a sea level.
 */
public record NoiseGeneratorSettings(BlockState defaultBlock, BlockState defaultFluid) {
    public static final Codec<Holder<NoiseGeneratorSettings>> CODEC = RegistryFixedCodec.create(Registries.NOISE_SETTINGS);
    public static final ResourceKey<NoiseGeneratorSettings> OVERWORLD = create("overworld");
    public static final ResourceKey<NoiseGeneratorSettings> NETHER = create("nether");
    public static final ResourceKey<NoiseGeneratorSettings> END = create("end");

    private static ResourceKey<NoiseGeneratorSettings> create(String name) {
        return ResourceKey.create(Registries.NOISE_SETTINGS, Identifier.withDefaultNamespace(name));
    }

    public static void bootstrap(BootstrapContext<NoiseGeneratorSettings> context) {
        context.register(OVERWORLD, new NoiseGeneratorSettings(Blocks.STONE.defaultBlockState(), Blocks.WATER.defaultBlockState()));
        context.register(NETHER, new NoiseGeneratorSettings(Blocks.NETHERRACK.defaultBlockState(), Blocks.LAVA.defaultBlockState()));
        context.register(END, new NoiseGeneratorSettings(Blocks.END_STONE.defaultBlockState(), Blocks.AIR.defaultBlockState()));
    }
}
