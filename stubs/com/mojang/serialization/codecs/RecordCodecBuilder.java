// Stand-in for Mojang's RecordCodecBuilder.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.function.*;

public record RecordCodecBuilder<O, A>(String name, Codec<A> codec, A fallback, Function<O, A> getter) {
    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public <R> RecordCodecBuilder<R, A> forGetter(Function<R, A> getter) {
        return new RecordCodecBuilder<>(name, codec, fallback, getter);
    }

    private A read(JsonObject json) {
        return json.has(name) ? codec.decode().apply(json.get(name)) : fallback;
    }

    private void write(O value, JsonObject json) {
        // This always writes the field, even when it equals the optionalFieldOf fallback, which
        // Mojang's codec leaves out on encode.
        json.add(name, codec.encode().apply(getter.apply(value)));
    }

    @SafeVarargs
    private static <O> Codec<O> codec(Function<JsonObject, O> constructor, RecordCodecBuilder<O, ?>... fields) {
        return new Codec<>(value -> {
            JsonObject json = new JsonObject();
            for (RecordCodecBuilder<O, ?> field : fields) {
                field.write(value, json);
            }
            return json;
        }, json -> constructor.apply(json.getAsJsonObject()));
    }

    /**
     * Only two-field and six-field groups exist here; Mojang's Instance offers groups of one to
     * sixteen fields.
     */
    public static final class Instance<O> {
        public <A, B> Group<O, BiFunction<A, B, O>> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
            return (instance, constructor) -> codec(json -> constructor.apply(a.read(json), b.read(json)), a, b);
        }

        public <A, B, C, D, E, F> Group<O, Function6<A, B, C, D, E, F, O>> group(RecordCodecBuilder<O, A> a,
                RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e,
                RecordCodecBuilder<O, F> f) {
            return (instance, constructor) -> codec(json -> constructor.apply(a.read(json), b.read(json), c.read(json),
                    d.read(json), e.read(json), f.read(json)), a, b, c, d, e, f);
        }
    }

    public interface Group<O, F> {
        Codec<O> apply(Instance<O> instance, F constructor);
    }

    public interface Function6<A, B, C, D, E, F, R> {
        R apply(A a, B b, C c, D d, E e, F f);
    }
}
