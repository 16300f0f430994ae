// Stand-in for Mojang's Codec, over Gson JSON trees.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Function;

import net.minecraft.core.HolderLookup;

public interface Codec<A> {
    Codec<Integer> INT = of(JsonPrimitive::new, (json, lookup) -> json.getAsInt());
    Codec<Long> LONG = of(JsonPrimitive::new, (json, lookup) -> json.getAsLong());
    Codec<Double> DOUBLE = of(JsonPrimitive::new, (json, lookup) -> json.getAsDouble());
    Codec<Boolean> BOOL = of(JsonPrimitive::new, (json, lookup) -> json.getAsBoolean());
    Codec<String> STRING = of(JsonPrimitive::new, (json, lookup) -> json.getAsString());

    /**
     * Returns the JSON or value directly, unlike Mojang's Codec, whose encode and decode take
     * DynamicOps and return a DataResult; here bad input throws from Gson instead of giving an
     * error result.
     */
    JsonElement encode(A value);

    /** The lookup resolves registry ids and tags, as RegistryOps do. */
    A decode(JsonElement json, HolderLookup.Provider lookup);

    static <A> Codec<A> of(Function<A, JsonElement> encoder, BiFunction<JsonElement, HolderLookup.Provider, A> decoder) {
        return new Codec<>() {
            public JsonElement encode(A value) { return encoder.apply(value); }
            public A decode(JsonElement json, HolderLookup.Provider lookup) { return decoder.apply(json, lookup); }
        };
    }

    default Codec<List<A>> listOf() {
        return of(list -> {
            JsonArray array = new JsonArray();
            list.forEach(value -> array.add(encode(value)));
            return array;
        }, (json, lookup) -> json.getAsJsonArray().asList().stream().map(element -> decode(element, lookup)).toList());
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of((value, map) -> map.add(name, encode(value)), (map, lookup) -> {
            // Throws, where Mojang's fieldOf reports a missing key as an error DataResult.
            if (!map.has(name)) throw new IllegalArgumentException("No key " + name + " in " + map);
            return decode(map.get(name), lookup);
        });
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return MapCodec.of((value, map) -> value.ifPresent(present -> map.add(name, encode(present))),
                (map, lookup) -> map.has(name) ? Optional.of(decode(map.get(name), lookup)) : Optional.empty());
    }

    /** The default value is left out when encoding. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(value -> value.orElse(defaultValue),
                value -> value.equals(defaultValue) ? Optional.empty() : Optional.of(value));
    }

    /** Writes the type under typeKey beside the fields of the codec that the type names. */
    @SuppressWarnings("unchecked")
    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
        return of(value -> {
            JsonObject map = new JsonObject();
            A valueType = type.apply(value);
            map.add(typeKey, encode(valueType));
            ((MapCodec<E>) codec.apply(valueType)).encode(value, map);
            return map;
        }, (json, lookup) -> codec.apply(decode(json.getAsJsonObject().get(typeKey), lookup)).decode(json.getAsJsonObject(), lookup));
    }
}
