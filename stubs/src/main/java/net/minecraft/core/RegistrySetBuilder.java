// Stand-in for Minecraft's RegistrySetBuilder.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;

public class RegistrySetBuilder {
    private final List<Entry<?>> entries = new ArrayList<>();

    public <T> RegistrySetBuilder add(ResourceKey<? extends Registry<T>> key, Consumer<BootstrapContext<T>> bootstrap) {
        entries.add(new Entry<>(key, bootstrap));
        return this;
    }

    public HolderLookup.Provider build() {
        HolderLookup.Provider provider = new HolderLookup.Provider();
        // Each bootstrap runs at once in the order added, so a lookup of a registry added later
        // throws, while the game's builder lets bootstraps refer to entries registered later.
        entries.forEach(entry -> entry.apply(provider));
        return provider;
    }

    private record Entry<T>(ResourceKey<? extends Registry<T>> key, Consumer<BootstrapContext<T>> bootstrap) {
        void apply(HolderLookup.Provider provider) {
            HolderLookup.RegistryLookup<T> lookup = new HolderLookup.RegistryLookup<>();
            provider.registries.put(key, lookup);
            bootstrap.accept(new BootstrapContext<>() {
                public Holder.Reference<T> register(ResourceKey<T> elementKey, T value) {
                    Holder.Reference<T> holder = new Holder.Reference<>(elementKey, value);
                    lookup.elements.put(elementKey, holder);
                    return holder;
                }

                public <S> HolderLookup.RegistryLookup<S> lookup(ResourceKey<? extends Registry<? extends S>> registryKey) {
                    return provider.lookupOrThrow(registryKey);
                }
            });
        }
    }
}
