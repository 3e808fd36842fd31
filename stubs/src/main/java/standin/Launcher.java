// Stand-in for the game and NeoForge's loader: opens a singleplayer world with the mods on the
// class path, and reads the local player's chat, mouse and keys from standard input.
package standin;

import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.suggestion.Suggestion;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public final class Launcher {
    /** The loaded mods by id; mods load once a game session, worlds open many times. */
    public static final Map<String, ModContainer> MODS = new LinkedHashMap<>();

    public final MinecraftServer server = new MinecraftServer();
    public final ServerPlayer player;
    private final Minecraft mc = Minecraft.getInstance();
    private int mouseX;
    private int mouseY;

    private Launcher(String name, int level) {
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(server));
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name);
        player = new ServerPlayer(server, profile, level);
        server.getPlayerList().placeNewPlayer(player);
        mc.singleplayerServer = server;
        mc.player = new LocalPlayer(profile);
        mc.setScreen(null);
        mc.getSoundManager().played.clear();
    }

    /** Loads the mods (first time only), starts the integrated server in gameDir and lets the player join. */
    public static Launcher start(Path gameDir, String name, int level) throws Exception {
        // the event bus logs through log4j's api; with no log4j behind it, its simple logger
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        FMLPaths.loadAbsolutePaths(gameDir);
        if (MODS.isEmpty()) loadMods();
        return new Launcher(name, level);
    }

    /** As NeoForge: the class path entries holding META-INF/neoforge.mods.toml, and their classes. */
    private static void loadMods() throws Exception {
        ClassLoader loader = Launcher.class.getClassLoader();
        List<Class<?>> classes = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            String s = url.toString();
            Path root = s.startsWith("jar:")
                    ? FileSystems.newFileSystem(Path.of(URI.create(s.substring(4, s.indexOf("!/"))))).getPath("/")
                    : Path.of(url.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path p : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(p).toString().replace('/', '.');
                    classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
                }
            }
        }
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod == null || !Arrays.asList(mod.dist()).contains(Dist.CLIENT)) continue;
            ModContainer container = MODS.computeIfAbsent(mod.value(), ModContainer::new);
            // The first public constructor is used, and a parameter of any other type gets null
            // here, where NeoForge refuses to build a mod whose constructor asks for an
            // unsupported argument.
            Constructor<?> k = c.getConstructors()[0];
            k.newInstance(Arrays.stream(k.getParameterTypes()).map(t -> t == IEventBus.class ? container.getEventBus()
                    : t == ModContainer.class ? container : t == Dist.class ? Dist.CLIENT : null).toArray());
        }
        for (Class<?> c : classes) {
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            if (sub == null || !Arrays.asList(sub.value()).contains(Dist.CLIENT)) continue;
            (sub.bus() == EventBusSubscriber.Bus.MOD ? MODS.get(sub.modid()).getEventBus() : NeoForge.EVENT_BUS).register(c);
        }
        loadConfigs();
        for (ModContainer m : MODS.values()) m.getEventBus().post(new RegisterPayloadHandlersEvent());
    }

    /** Each registered config from config/<modid>-<type>.toml where that file exists; unloaded where not. */
    public static void loadConfigs() throws Exception {
        for (ModContainer m : MODS.values()) {
            for (Map.Entry<?, ModConfigSpec> e : m.getConfigs().entrySet()) {
                Path file = FMLPaths.CONFIGDIR.get().resolve(m.getModId() + "-"
                        + e.getKey().toString().toLowerCase(Locale.ROOT) + ".toml");
                // A missing file leaves the spec unloaded, so reading a value throws; NeoForge
                // writes the file with its defaults and loads that, and reads server configs from
                // the world's serverconfig folder rather than config/.
                e.getValue().acceptConfig(Files.exists(file) ? new TomlParser().parse(Files.readString(file)) : null);
            }
        }
    }

    /** One line of input; returns what the player was told, the sounds and what the open screen draws. */
    public String line(String input) {
        StringBuilder out = new StringBuilder();
        String[] w = input.trim().split(" +");
        try {
            switch (w[0]) {
                case "tab" -> {
                    String typed = input.substring(input.indexOf('/') + 1);
                    var dispatcher = server.getCommands().getDispatcher();
                    out.append("[tab] ").append(dispatcher.getCompletionSuggestions(
                            dispatcher.parse(typed, player.createCommandSourceStack())).join().getList().stream()
                            .map(Suggestion::getText).collect(Collectors.joining(" "))).append('\n');
                }
                case "wait" -> {
                    for (int i = Integer.parseInt(w[1]); i > 0; i--) {
                        // Only tickCount and the Post event move on here; nothing else of the
                        // player or world ticks, and no Pre event is fired.
                        for (ServerPlayer p : server.getPlayerList().getPlayers()) {
                            p.tickCount++;
                            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(p));
                        }
                    }
                }
                case "move", "click" -> {
                    mouseX = Integer.parseInt(w[1]);
                    mouseY = Integer.parseInt(w[2]);
                    if (w[0].equals("click") && mc.screen != null) mc.screen.mouseClicked(mouseX, mouseY, 0);
                }
                case "esc" -> {
                    if (mc.screen != null) mc.screen.keyPressed(256, 0, 0);
                }
                case "inv" -> inventory(out);
                default -> {
                    if (!input.startsWith("/")) throw new IllegalArgumentException("unknown input");
                    server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), input);
                }
            }
        } catch (RuntimeException e) {
            out.append("[error] ").append(e).append('\n');
        }
        for (Component c : player.received) out.append("[chat] ").append(c.getString()).append('\n');
        player.received.clear();
        List<String> frame = new ArrayList<>();
        if (mc.screen != null) {
            // two frames: a widget's hover comes from the frame before, as in the game
            mc.screen.render(new GuiGraphics(), mouseX, mouseY, 0f);
            GuiGraphics g = new GuiGraphics();
            mc.screen.render(g, mouseX, mouseY, 0f);
            frame = g.drawn;
        }
        for (String s : mc.getSoundManager().played) out.append("[sound] ").append(s).append('\n');
        mc.getSoundManager().played.clear();
        if (mc.screen != null) out.append("[screen] ").append(mc.screen.getTitle().getString()).append('\n');
        for (String s : frame) out.append("[screen] ").append(s).append('\n');
        return out.toString();
    }

    /** What the inventory screen and the hearts show. */
    private void inventory(StringBuilder out) {
        Inventory inv = player.getInventory();
        for (int i = 0; i < inv.getContainerSize(); i++) {
            if (!inv.getItem(i).isEmpty()) out.append("[inv] slot ").append(i).append(": ").append(inv.getItem(i)).append('\n');
        }
        out.append("[inv] health ").append(player.getHealth()).append('/').append(player.getMaxHealth()).append('\n');
        BuiltInRegistries.ATTRIBUTE.holders().forEach(h -> {
            AttributeInstance a = player.getAttribute(h);
            if (a.getValue() != a.getBaseValue()) {
                out.append("[inv] ").append(h.getRegisteredName()).append(' ').append(a.getValue())
                        .append(" (base ").append(a.getBaseValue()).append(")\n");
            }
        });
    }

    /** Arguments: [--name Dev] [--level 4] [--gameDir run]. */
    public static void main(String[] args) throws Exception {
        Map<String, String> o = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) o.put(args[i], args[i + 1]);
        Launcher game = start(Path.of(o.getOrDefault("--gameDir", "run")), o.getOrDefault("--name", "Dev"),
                Integer.parseInt(o.getOrDefault("--level", "4")));
        System.out.println("World open as " + game.player.getGameProfile().getName()
                + ". Type /commands, tab /..., wait N, move X Y, click X Y, esc or inv.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String l; (l = in.readLine()) != null; ) {
            if (!l.isBlank()) System.out.print(game.line(l));
        }
    }
}
