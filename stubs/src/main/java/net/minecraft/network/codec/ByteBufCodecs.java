// Stand-in for Minecraft 1.21.1: stream codecs for strings and lists.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public interface ByteBufCodecs {
    /**
     * Both codecs here prefix a four-byte int length; the game writes a VarInt and caps the string
     * length.
     */
    StreamCodec<ByteBuf, String> STRING_UTF8 = new StreamCodec<>() {
        @Override
        public String decode(ByteBuf buffer) {
            return buffer.readCharSequence(buffer.readInt(), StandardCharsets.UTF_8).toString();
        }

        @Override
        public void encode(ByteBuf buffer, String value) {
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            buffer.writeInt(bytes.length);
            buffer.writeBytes(bytes);
        }
    };

    static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return codec -> new StreamCodec<>() {
            @Override
            public List<V> decode(B buffer) {
                int size = buffer.readInt();
                List<V> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) list.add(codec.decode(buffer));
                return list;
            }

            @Override
            public void encode(B buffer, List<V> value) {
                buffer.writeInt(value.size());
                for (V v : value) codec.encode(buffer, v);
            }
        };
    }
}
