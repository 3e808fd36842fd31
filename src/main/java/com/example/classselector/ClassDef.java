package com.example.classselector;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.world.item.ItemStack;

/** Una clase leída desde un .json. */
public final class ClassDef {

    /**
     * operation holds the enum name in any case; apply matches it in upper case and falls back to
     * add_value.
     */
    public record Attr(String attribute, double amount, String operation) {}

    public final String id;
    public String name;
    public String description = "";
    public List<String> stats = new ArrayList<>();
    public List<Attr> attributes = new ArrayList<>();
    public List<String> commands = new ArrayList<>();
    /** Objetos del inventario con su ranura real (barra rápida y armadura). */
    public final Map<Integer, ItemStack> items = new TreeMap<>();

    public ClassDef(String id) {
        this.id = id;
        // The name starts as the id so a json with no "name" still shows something.
        this.name = id;
    }
}
