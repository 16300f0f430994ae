// Stand-in for Minecraft's RegistryFixedCodec.
package net.minecraft.resources;

import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;

public class RegistryFixedCodec {
    public static <E> Codec<Holder<E>> create(ResourceKey<? extends Registry<E>> registryKey) {
        // An unkeyed holder throws here, while Minecraft returns an error result.
        return Codec.of(holder -> new JsonPrimitive(holder.unwrapKey().orElseThrow().identifier().toString()),
                (json, lookup) -> lookup.lookupOrThrow(registryKey).getOrThrow(ResourceKey.create(registryKey, Identifier.parse(json.getAsString()))));
    }
}
