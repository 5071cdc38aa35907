// Stand-in for Mojang's Codec, to and from a Gson tree.
package com.mojang.serialization;

import com.google.gson.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

public record Codec<A>(Function<A, JsonElement> encode, Function<JsonElement, A> decode) {
    public static final Codec<String> STRING = new Codec<>(JsonPrimitive::new, JsonElement::getAsString);
    public static final Codec<Integer> INT = new Codec<>(JsonPrimitive::new, JsonElement::getAsInt);
    public static final Codec<Long> LONG = new Codec<>(JsonPrimitive::new, JsonElement::getAsLong);

    public static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keys, Codec<V> values) {
        return new Codec<>(map -> {
            JsonObject json = new JsonObject();
            map.forEach((key, value) -> json.add(keys.encode.apply(key).getAsString(), values.encode.apply(value)));
            return json;
        }, json -> json.getAsJsonObject().entrySet().stream().collect(Collectors.toMap(
                entry -> keys.decode.apply(new JsonPrimitive(entry.getKey())), entry -> values.decode.apply(entry.getValue()))));
    }

    /**
     * A missing field decodes to null here, where Mojang's fieldOf reports an error for a missing
     * key.
     */
    public RecordCodecBuilder<?, A> fieldOf(String name) {
        return optionalFieldOf(name, null);
    }

    public RecordCodecBuilder<?, A> optionalFieldOf(String name, A fallback) {
        return new RecordCodecBuilder<>(name, this, fallback, null);
    }
}
