// Stand-in for Minecraft 1.21.1: writes a value to a buffer and reads it back.
package net.minecraft.network.codec;

import com.mojang.datafixers.util.Function6;

import java.util.function.Function;

public interface StreamCodec<B, V> {
    V decode(B buffer);

    void encode(B buffer, V value);

    default <O> StreamCodec<B, O> map(Function<? super V, ? extends O> to, Function<? super O, ? extends V> from) {
        StreamCodec<B, V> self = this;
        return new StreamCodec<>() {
            @Override
            public O decode(B buffer) { return to.apply(self.decode(buffer)); }

            @Override
            public void encode(B buffer, O value) { self.encode(buffer, from.apply(value)); }
        };
    }

    default <O> StreamCodec<B, O> apply(CodecOperation<B, V, O> operation) {
        return operation.apply(this);
    }

    /** Six fields in order, each read by its getter and all six handed to the factory. */
    static <B, C, T1, T2, T3, T4, T5, T6> StreamCodec<B, C> composite(
            StreamCodec<? super B, T1> codec1, Function<C, T1> getter1,
            StreamCodec<? super B, T2> codec2, Function<C, T2> getter2,
            StreamCodec<? super B, T3> codec3, Function<C, T3> getter3,
            StreamCodec<? super B, T4> codec4, Function<C, T4> getter4,
            StreamCodec<? super B, T5> codec5, Function<C, T5> getter5,
            StreamCodec<? super B, T6> codec6, Function<C, T6> getter6,
            Function6<T1, T2, T3, T4, T5, T6, C> factory) {
        return new StreamCodec<>() {
            @Override
            public C decode(B b) {
                return factory.apply(codec1.decode(b), codec2.decode(b), codec3.decode(b),
                        codec4.decode(b), codec5.decode(b), codec6.decode(b));
            }

            @Override
            public void encode(B b, C value) {
                codec1.encode(b, getter1.apply(value));
                codec2.encode(b, getter2.apply(value));
                codec3.encode(b, getter3.apply(value));
                codec4.encode(b, getter4.apply(value));
                codec5.encode(b, getter5.apply(value));
                codec6.encode(b, getter6.apply(value));
            }
        };
    }

    @FunctionalInterface
    interface CodecOperation<B, S, T> {
        StreamCodec<B, T> apply(StreamCodec<B, S> codec);
    }
}
