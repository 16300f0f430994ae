// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.Nullable;

public class Registry<T> {
    private final Map<Identifier, T> byId = new LinkedHashMap<>();

    public static <T> T register(Registry<? super T> registry, Identifier id, T value) {
        // A duplicate id silently replaces the old value here, while the game's registry rejects
        // it.
        registry.byId.put(id, value);
        return value;
    }

    public @Nullable Identifier getKey(T value) {
        return byId.entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    public @Nullable T getValue(Identifier id) {
        return byId.get(id);
    }

    public Optional<T> getOptional(Identifier id) {
        return Optional.ofNullable(byId.get(id));
    }

    public Codec<T> byNameCodec() {
        return Codec.of(value -> new JsonPrimitive(String.valueOf(getKey(value))),
                (json, lookup) -> getOptional(Identifier.parse(json.getAsString()))
                        .orElseThrow(() -> new IllegalArgumentException("Unknown registry key: " + json)));
    }
}
