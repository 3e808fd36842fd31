/*
 * Holds the part of a class sent to the client for the menu, together with its network codec. from
 * copies the id, name, description and stats and builds two item lists. preview takes up to eight
 * non-empty stacks in hotbar order, then helmet down to boots, then offhand. gear always has six
 * entries, for slots 0, 40, 39, 38, 37 and 36, with EMPTY where nothing is set, so each index
 * keeps its slot. The codec writes fields in record order and uses the optional item codec, which
 * allows those empty stacks.
 */
package com.example.classselector;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

/** Datos de una clase que viajan al cliente para mostrar el menú. */
public record ClassInfo(String id, String name, String description,
                        List<String> stats, List<ItemStack> preview,
                        List<ItemStack> gear) {

    public static final StreamCodec<RegistryFriendlyByteBuf, ClassInfo> CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, ClassInfo::id,
            ByteBufCodecs.STRING_UTF8, ClassInfo::name,
            ByteBufCodecs.STRING_UTF8, ClassInfo::description,
            ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list()), ClassInfo::stats,
            ItemStack.OPTIONAL_STREAM_CODEC.apply(ByteBufCodecs.list()), ClassInfo::preview,
            ItemStack.OPTIONAL_STREAM_CODEC.apply(ByteBufCodecs.list()), ClassInfo::gear,
            ClassInfo::new);

    private static final int[] PREVIEW_SLOTS = {0, 1, 2, 3, 4, 5, 6, 7, 8, 39, 38, 37, 36, 40};
    private static final int[] GEAR_SLOTS = {0, 40, 39, 38, 37, 36};

    public static ClassInfo from(ClassDef d) {
        List<ItemStack> preview = new ArrayList<>();
        for (int slot : PREVIEW_SLOTS) {
            ItemStack st = d.items.get(slot);
            if (st == null || st.isEmpty()) continue;
            // The limit is checked only after empties are skipped. For example, a class with nine
            // hotbar items shows the first eight and never reaches armor.
            if (preview.size() >= 8) break;
            preview.add(st.copy());
        }
        List<ItemStack> gear = new ArrayList<>();
        for (int slot : GEAR_SLOTS) {
            ItemStack st = d.items.get(slot);
            gear.add(st == null ? ItemStack.EMPTY : st.copy());
        }
        return new ClassInfo(d.id, d.name, d.description,
                new ArrayList<>(d.stats), preview, gear);
    }
}
