// Stand-in for Minecraft 1.21.1: an item id and a count.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(ResourceLocation.fromNamespaceAndPath("minecraft", "air"), 0);

    /** Json {"id": "minecraft:bow", "count": 2}; count 1 when left out; a missing or bad id is an error. */
    public static final Codec<ItemStack> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<ItemStack> parse(DynamicOps<T> ops, T input) {
            ResourceLocation id = ops.get(input, "id").flatMap(ops::getStringValue).result()
                    .map(ResourceLocation::tryParse).orElse(null);
            if (id == null) return DataResult.error(() -> "Not a valid item: " + input);
            // Any count and any parseable id pass here; the game's codec takes only counts from 1
            // to 99 and a registered item other than air, and also reads data components.
            int count = ops.get(input, "count").flatMap(ops::getNumberValue).result().map(Number::intValue).orElse(1);
            return DataResult.success(new ItemStack(id, count));
        }

        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, ItemStack stack) {
            if (stack.isEmpty()) return DataResult.error(() -> "Empty ItemStack not allowed");
            Map<T, T> map = new LinkedHashMap<>();
            map.put(ops.createString("id"), ops.createString(stack.item.toString()));
            map.put(ops.createString("count"), ops.createInt(stack.count));
            return DataResult.success(ops.createMap(map));
        }
    };

    /** Count first; an empty stack is a count of 0 and nothing more. */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = new StreamCodec<>() {
        @Override
        public ItemStack decode(RegistryFriendlyByteBuf buffer) {
            int count = buffer.readInt();
            return count <= 0 ? EMPTY : new ItemStack(ResourceLocation.tryParse(ByteBufCodecs.STRING_UTF8.decode(buffer)), count);
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buffer, ItemStack stack) {
            buffer.writeInt(stack.count);
            if (!stack.isEmpty()) ByteBufCodecs.STRING_UTF8.encode(buffer, stack.item.toString());
        }
    };

    private final ResourceLocation item;
    private final int count;

    public ItemStack(ResourceLocation item, int count) {
        this.item = item;
        this.count = count;
    }

    /**
     * Only the count decides here; in the game a stack of air is empty too.
     */
    public boolean isEmpty() { return count <= 0; }

    public int getCount() { return count; }

    public ItemStack copy() { return isEmpty() ? EMPTY : new ItemStack(item, count); }

    @Override
    public String toString() { return count + " " + item; }
}
