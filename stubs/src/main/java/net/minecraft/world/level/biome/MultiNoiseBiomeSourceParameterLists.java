// Stand-in for Minecraft's MultiNoiseBiomeSourceParameterLists.
package net.minecraft.world.level.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BiomeTags;

public class MultiNoiseBiomeSourceParameterLists {
    public static final ResourceKey<MultiNoiseBiomeSourceParameterList> NETHER =
            ResourceKey.create(Registries.MULTI_NOISE_BIOME_SOURCE_PARAMETER_LIST, Identifier.withDefaultNamespace("nether"));

    public static void bootstrap(BootstrapContext<MultiNoiseBiomeSourceParameterList> context) {
        // Holds the is_nether tag set, with no climate point per biome.
        context.register(NETHER, new MultiNoiseBiomeSourceParameterList(context.lookup(Registries.BIOME).getOrThrow(BiomeTags.IS_NETHER)));
    }
}
