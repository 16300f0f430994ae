// Stand-in for Minecraft's Biome; no climate or effects.
package net.minecraft.world.level.biome;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryFixedCodec;
import net.minecraft.tags.TagKey;

public class Biome {
    private static final Codec<List<Holder<Biome>>> LIST = RegistryFixedCodec.create(Registries.BIOME).listOf();
    /**
     * Any string is read as a tag minus its first character; the game also accepts a lone biome
     * id.
     */
    public static final Codec<HolderSet<Biome>> LIST_CODEC = Codec.of(
            set -> set.unwrapKey().<JsonElement>map(tag -> new JsonPrimitive("#" + tag.location())).orElseGet(() -> LIST.encode(set.stream().toList())),
            (json, lookup) -> json.isJsonArray() ? HolderSet.direct(LIST.decode(json, lookup))
                    : lookup.lookupOrThrow(Registries.BIOME).getOrThrow(TagKey.create(Registries.BIOME, Identifier.parse(json.getAsString().substring(1)))));
}
