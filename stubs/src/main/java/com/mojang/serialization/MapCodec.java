// Stand-in for Mojang's MapCodec, over one JSON object.
package com.mojang.serialization;

import com.google.gson.JsonObject;

import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.HolderLookup;

public abstract class MapCodec<A> {
    /**
     * Writes straight into one JsonObject, unlike Mojang's MapCodec, which encodes through
     * DynamicOps into a RecordBuilder and returns a DataResult.
     */
    public abstract void encode(A value, JsonObject map);

    public abstract A decode(JsonObject map, HolderLookup.Provider lookup);

    public static <A> MapCodec<A> of(BiConsumer<A, JsonObject> encoder, BiFunction<JsonObject, HolderLookup.Provider, A> decoder) {
        return new MapCodec<>() {
            public void encode(A value, JsonObject map) { encoder.accept(value, map); }
            public A decode(JsonObject map, HolderLookup.Provider lookup) { return decoder.apply(map, lookup); }
        };
    }

    public <B> MapCodec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return of((value, map) -> encode(from.apply(value), map), (map, lookup) -> to.apply(decode(map, lookup)));
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    public Codec<A> codec() {
        return Codec.of(value -> {
            JsonObject map = new JsonObject();
            encode(value, map);
            return map;
        }, (json, lookup) -> decode(json.getAsJsonObject(), lookup));
    }
}
