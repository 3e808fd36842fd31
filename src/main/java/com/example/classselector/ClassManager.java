/*
 * Keeps the loaded classes in a static insertion-ordered map and mirrors them as JSON files, one
 * per class named by its id, in the "clases" folder under the config directory. load clears the
 * map, writes three example classes when the folder holds no .json file, then parses every .json
 * file in sorted filename order, logging and skipping bad ones. save writes a ClassDef back in the
 * same layout. Both load and save encode items through the ItemStack codec with registry-aware
 * ops, which is why each needs a registry provider. The map is static state read by all, get and
 * ids, and changed by load, put and delete.
 */
package com.example.classselector;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.core.HolderLookup;
import net.minecraft.resources.RegistryOps;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.FMLPaths;

/** Lee y escribe las clases como .json en config/clases/. */
public final class ClassManager {

    /**
     * Insertion order is sorted file order after a load, with new classes appended; re-putting an
     * existing id keeps its position, and that order is what lista shows.
     */
    private static final Map<String, ClassDef> CLASSES = new LinkedHashMap<>();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    private ClassManager() {}

    public static Path dir() {
        return FMLPaths.CONFIGDIR.get().resolve("clases");
    }

    /**
     * Returns the live view, so callers see later changes rather than a snapshot.
     */
    public static Collection<ClassDef> all() { return CLASSES.values(); }

    public static ClassDef get(String id) { return CLASSES.get(id); }

    public static void put(ClassDef def) { CLASSES.put(def.id, def); }

    /** Convierte un nombre en un id seguro para archivo. */
    public static String slug(String name) {
        // For example, "Guerrero Élite" becomes "guerrero_lite": each run of other characters
        // collapses to one underscore, and leading or trailing ones are stripped.
        String s = name.toLowerCase(Locale.ROOT)
                .replaceAll("[^a-z0-9_]+", "_")
                .replaceAll("^_+|_+$", "");
        // A name with no usable characters, such as "!!!", ends up as "clase".
        return s.isEmpty() ? "clase" : s;
    }

    public static void load(HolderLookup.Provider regs) {
        // Cleared first so classes whose files were removed disappear; if the folder can't be
        // read, the map stays empty.
        CLASSES.clear();
        try {
            Files.createDirectories(dir());
            boolean empty;
            try (Stream<Path> s = Files.list(dir())) {
                // Only .json files count; other files in the folder don't stop the examples from
                // being written.
                empty = s.noneMatch(p -> p.toString().endsWith(".json"));
            }
            if (empty) {
                writeExamples();
            }
            // RegistryOps let the item codec resolve item ids and components against the given
            // registries.
            RegistryOps<JsonElement> ops = RegistryOps.create(JsonOps.INSTANCE, regs);
            try (Stream<Path> s = Files.list(dir())) {
                for (Path p : s.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
                    try {
                        String file = p.getFileName().toString();
                        // The id is the file name minus the five characters of ".json", not the
                        // "name" field, so renaming the file renames the class.
                        ClassDef def = parse(file.substring(0, file.length() - 5),
                                JsonParser.parseString(Files.readString(p, StandardCharsets.UTF_8)).getAsJsonObject(),
                                ops);
                        CLASSES.put(def.id, def);
                    } catch (Exception e) {
                        // Any failure here skips only this file. That includes malformed JSON, a
                        // non-object root, a missing "attribute" or "amount", or a non-numeric
                        // slot key.
                        System.err.println("[Clases] Error leyendo " + p.getFileName() + ": " + e);
                    }
                }
            }
        } catch (IOException e) {
            System.err.println("[Clases] No se pudo leer la carpeta de clases: " + e);
        }
        System.out.println("[Clases] Clases cargadas: " + CLASSES.keySet());
    }

    private static ClassDef parse(String id, JsonObject o, RegistryOps<JsonElement> ops) {
        ClassDef d = new ClassDef(id);
        // Missing keys keep the ClassDef defaults: name equal to id, an empty description and
        // empty lists.
        if (o.has("name")) d.name = o.get("name").getAsString();
        if (o.has("description")) d.description = o.get("description").getAsString();
        if (o.has("stats")) for (JsonElement e : o.getAsJsonArray("stats")) d.stats.add(e.getAsString());
        if (o.has("commands")) for (JsonElement e : o.getAsJsonArray("commands")) d.commands.add(e.getAsString());
        if (o.has("attributes")) {
            for (JsonElement e : o.getAsJsonArray("attributes")) {
                JsonObject a = e.getAsJsonObject();
                d.attributes.add(new ClassDef.Attr(a.get("attribute").getAsString(),
                        a.get("amount").getAsDouble(),
                        a.has("operation") ? a.get("operation").getAsString() : "add_value"));
            }
        }
        if (o.has("items")) {
            for (Map.Entry<String, JsonElement> e : o.getAsJsonObject("items").entrySet()) {
                // An item that fails to decode is logged and dropped, while the rest of the class
                // still loads.
                Optional<ItemStack> st = ItemStack.CODEC.parse(ops, e.getValue()).result();
                if (st.isPresent()) d.items.put(Integer.parseInt(e.getKey()), st.get());
                else System.err.println("[Clases] Objeto inválido en " + id + " (ranura " + e.getKey() + ")");
            }
        }
        return d;
    }

    /** Guarda la clase como .json en la carpeta (crear/recrear por comando). */
    public static void save(ClassDef d, HolderLookup.Provider regs) throws IOException {
        RegistryOps<JsonElement> ops = RegistryOps.create(JsonOps.INSTANCE, regs);
        JsonObject o = new JsonObject();
        o.addProperty("name", d.name);
        o.addProperty("description", d.description);
        JsonArray stats = new JsonArray();
        d.stats.forEach(stats::add);
        o.add("stats", stats);
        JsonArray attrs = new JsonArray();
        for (ClassDef.Attr a : d.attributes) {
            JsonObject ao = new JsonObject();
            ao.addProperty("attribute", a.attribute());
            ao.addProperty("amount", a.amount());
            ao.addProperty("operation", a.operation());
            attrs.add(ao);
        }
        o.add("attributes", attrs);
        JsonArray cmds = new JsonArray();
        d.commands.forEach(cmds::add);
        o.add("commands", cmds);
        JsonObject items = new JsonObject();
        for (Map.Entry<Integer, ItemStack> e : d.items.entrySet()) {
            // A stack that fails to encode is left out without a message.
            ItemStack.CODEC.encodeStart(ops, e.getValue()).result()
                    .ifPresent(json -> items.add(String.valueOf(e.getKey()), json));
        }
        o.add("items", items);
        Files.createDirectories(dir());
        // Overwrites any existing file for that id. Disabling HTML escaping keeps "&" color codes
        // written as-is instead of as unicode escapes.
        Files.writeString(dir().resolve(d.id + ".json"), GSON.toJson(o), StandardCharsets.UTF_8);
    }

    /** Borra el .json y la clase. */
    public static boolean delete(String id) {
        // The map entry goes first; a failed file deletion is ignored, so the class can come back
        // on the next load.
        if (CLASSES.remove(id) == null) return false;
        try { Files.deleteIfExists(dir().resolve(id + ".json")); } catch (IOException ignored) {}
        return true;
    }

    private static void writeExamples() throws IOException {
        // Slot keys follow inventory indices: 0 to 8 are the hotbar, 36 to 39 are boots to helmet,
        // and 40 is the offhand.
        write("guerrero", """
                {
                  "name": "&6Guerrero",
                  "description": "Combatiente cuerpo a cuerpo con armadura pesada.",
                  "stats": ["&c+2 corazones", "&7Espada y armadura de hierro"],
                  "attributes": [{"attribute": "minecraft:generic.max_health", "amount": 4.0, "operation": "add_value"}],
                  "commands": [],
                  "items": {
                    "0": {"id": "minecraft:iron_sword"},
                    "1": {"id": "minecraft:cooked_beef", "count": 16},
                    "36": {"id": "minecraft:iron_boots"},
                    "37": {"id": "minecraft:iron_leggings"},
                    "38": {"id": "minecraft:iron_chestplate"},
                    "39": {"id": "minecraft:iron_helmet"},
                    "40": {"id": "minecraft:shield"}
                  }
                }
                """);
        write("arquero", """
                {
                  "name": "&aArquero",
                  "description": "Rápido y letal a distancia.",
                  "stats": ["&a+10% velocidad", "&7Arco y 64 flechas"],
                  "attributes": [{"attribute": "minecraft:generic.movement_speed", "amount": 0.1, "operation": "add_multiplied_base"}],
                  "commands": [],
                  "items": {
                    "0": {"id": "minecraft:bow"},
                    "1": {"id": "minecraft:arrow", "count": 64},
                    "2": {"id": "minecraft:cooked_chicken", "count": 16},
                    "38": {"id": "minecraft:leather_chestplate"}
                  }
                }
                """);
        write("minero", """
                {
                  "name": "&eMinero",
                  "description": "Experto en excavar y encontrar minerales.",
                  "stats": ["&e+25% velocidad al picar", "&7Herramientas de hierro"],
                  "attributes": [{"attribute": "minecraft:player.block_break_speed", "amount": 0.25, "operation": "add_multiplied_base"}],
                  "commands": [],
                  "items": {
                    "0": {"id": "minecraft:iron_pickaxe"},
                    "1": {"id": "minecraft:iron_shovel"},
                    "2": {"id": "minecraft:iron_axe"},
                    "3": {"id": "minecraft:torch", "count": 32},
                    "4": {"id": "minecraft:bread", "count": 16},
                    "39": {"id": "minecraft:iron_helmet"}
                  }
                }
                """);
    }

    private static void write(String id, String json) throws IOException {
        Files.writeString(dir().resolve(id + ".json"), json, StandardCharsets.UTF_8);
    }

    /** Colores estilo Minecraft: & seguido de código. */
    public static String colors(String s) {
        // For example, "&6Guerrero" becomes "§6Guerrero"; an "&" not followed by a valid code
        // character is left as is.
        return s.replaceAll("&([0-9a-fk-orA-FK-OR])", "§$1");
    }

    /**
     * A copy, used for the suggestions of /clase borrar.
     */
    public static List<String> ids() { return List.copyOf(CLASSES.keySet()); }
}
