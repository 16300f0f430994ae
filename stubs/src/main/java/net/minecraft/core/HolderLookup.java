// Stand-in for Minecraft's HolderLookup.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface HolderLookup {
    class Provider {
        final Map<ResourceKey<?>, RegistryLookup<?>> registries = new LinkedHashMap<>();

        @SuppressWarnings("unchecked")
        public <T> RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> registryKey) {
            RegistryLookup<?> lookup = registries.get(registryKey);
            if (lookup == null) throw new IllegalStateException("Missing registry: " + registryKey.identifier());
            return (RegistryLookup<T>) lookup;
        }
    }

    class RegistryLookup<T> {
        final Map<ResourceKey<T>, Holder.Reference<T>> elements = new LinkedHashMap<>();

        public Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
            Holder.Reference<T> holder = elements.get(key);
            if (holder == null) throw new IllegalStateException("Missing element " + key.identifier());
            return holder;
        }

        public HolderSet<T> getOrThrow(TagKey<T> tag) {
            // A tag that nothing bound gives an empty set here, while the game's lookup throws for
            // an unknown tag.
            return HolderSet.named(tag, elements.values().stream().filter(holder -> holder.is(tag)).<Holder<T>>map(holder -> holder).toList());
        }

        public Stream<Holder.Reference<T>> listElements() { return elements.values().stream(); }
    }
}
