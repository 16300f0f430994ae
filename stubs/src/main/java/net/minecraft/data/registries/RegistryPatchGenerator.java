// Stand-in for Minecraft's RegistryPatchGenerator.
package net.minecraft.data.registries;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;

public class RegistryPatchGenerator {
    public static CompletableFuture<HolderLookup.Provider> createWorldLookup(CompletableFuture<HolderLookup.Provider> registries,
                                                                            RegistrySetBuilder builder) {
        // Drops the vanilla lookup, where the game patches the builder over it.
        return registries.thenApply(vanilla -> builder.build());
    }
}
