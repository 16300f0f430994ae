// Stand-in for NeoForge's DatapackBuiltinEntriesProvider: writes the mods' registry entries as JSON.
package net.neoforged.neoforge.common.data;

import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryDataLoader;

public class DatapackBuiltinEntriesProvider implements DataProvider {
    private final PackOutput output;
    private final List<RegistryDataLoader.RegistryData<?>> registries;
    private final CompletableFuture<HolderLookup.Provider> lookup;
    private final Set<String> modIds;

    public DatapackBuiltinEntriesProvider(PackOutput output, String name, List<RegistryDataLoader.RegistryData<?>> registries,
                                          CompletableFuture<HolderLookup.Provider> lookup, Set<String> modIds) {
        this.output = output;
        this.registries = registries;
        this.lookup = lookup;
        this.modIds = modIds;
    }

    @Override
    public void run() throws IOException {
        // Writes synchronously, blocking on the lookup with join, where Minecraft's providers
        // return a CompletableFuture from run.
        for (RegistryDataLoader.RegistryData<?> registry : registries) write(lookup.join(), registry);
    }

    private <T> void write(HolderLookup.Provider provider, RegistryDataLoader.RegistryData<T> registry) throws IOException {
        for (Holder.Reference<T> entry : provider.lookupOrThrow(registry.key()).listElements().toList()) {
            Identifier id = entry.key().identifier();
            if (!modIds.contains(id.getNamespace())) continue;
            DataProvider.saveStable(registry.elementCodec().encode(entry.value()), output.getOutputFolder()
                    .resolve("data/" + id.getNamespace() + "/" + registry.key().identifier().getPath() + "/" + id.getPath() + ".json"));
        }
    }
}
