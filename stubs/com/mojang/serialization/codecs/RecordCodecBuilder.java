// Stand-in for Mojang DataFixerUpper's RecordCodecBuilder: a record codec of one or two fields.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.BiFunction;
import java.util.function.Function;

public record RecordCodecBuilder<O, F>(MapCodec<F> field) {
    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) { return builder.apply(new Instance<>()); }

    public static final class Instance<O> {
        public <A> P1<O, A> group(RecordCodecBuilder<O, A> a) { return new P1<>(a); }

        public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) { return new P2<>(a, b); }
    }

    public record P1<O, A>(RecordCodecBuilder<O, A> a) {
        /**
         * Ignores inst and keeps no getter, so this codec only decodes, while DataFixerUpper's
         * also encodes.
         */
        public Codec<O> apply(Instance<O> inst, Function<A, O> f) {
            return json -> f.apply(a.field.decode(json.getAsJsonObject()));
        }
    }

    public record P2<O, A, B>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
        public Codec<O> apply(Instance<O> inst, BiFunction<A, B, O> f) {
            return json -> f.apply(a.field.decode(json.getAsJsonObject()), b.field.decode(json.getAsJsonObject()));
        }
    }
}
