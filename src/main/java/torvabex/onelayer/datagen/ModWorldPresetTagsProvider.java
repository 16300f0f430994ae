/*
 * Adds the onelayer:onelayer world preset to the vanilla normal world preset tag under the
 * onelayer mod id, so it is listed beside the built-in presets.
 */
package torvabex.onelayer.datagen;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.WorldPresetTags;
import net.minecraft.world.level.levelgen.presets.WorldPreset;

import org.jetbrains.annotations.NotNull;

public class ModWorldPresetTagsProvider extends TagsProvider<WorldPreset> {
    public ModWorldPresetTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        super(output, Registries.WORLD_PRESET, lookupProvider, "onelayer");
    }

    @Override
    protected void addTags(HolderLookup.@NotNull Provider provider) {
        ResourceKey<WorldPreset> onelayerPreset = ResourceKey.create(Registries.WORLD_PRESET,
                Identifier.fromNamespaceAndPath("onelayer", "onelayer"));

        // The raw builder adds the preset by identifier, so the string must equal the key
        // registered in ModWorldGenPresetProvider.
        getOrCreateRawBuilder(WorldPresetTags.NORMAL).addElement(onelayerPreset.identifier());

    }
}
