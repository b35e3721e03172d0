// The example: plays Minecraft and Forge around the mod, and no more. It builds a small world,
// loads the mod as Forge does, then reads the player's actions from standard input, one a line,
// and does the host's part of each; the stand-in prints what happens. It exits when input ends.
package example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import com.calsavel.absentecho.Main;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AdvancementEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.Mod;

public class Example {
    public static final MinecraftServer server = new MinecraftServer();
    public static final ServerLevel level = new ServerLevel(server, new ResourceKey("overworld"), "plains");
    public static final ServerPlayer player = new ServerPlayer(level, "Dev");
    public static final Minecraft minecraft = new Minecraft();
    public static final GuiGraphics graphics = new GuiGraphics();

    public static void main(String[] args) throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            act(line);
        }
        System.exit(0);
    }

    /** Builds the world and the client in it, then loads the mod. */
    public static void start() throws Exception {
        player.setPos(0.5, 64, 0.5);
        String[] items = {"iron_pickaxe", "torch", "bread", "cobblestone"};
        for (int slot = 0; slot < items.length; slot++) {
            player.m_150109_().m_6836_(slot, new ItemStack(items[slot], 1 + 15 * slot));
        }
        level.m_7731_(new BlockPos(0, 64, -11), new BlockState(new DoorBlock("oak_door")).m_61124_(DoorBlock.f_52727_, true), 3);
        level.m_7731_(new BlockPos(10, 64, 3), new BlockState(Blocks.f_50081_), 3);
        level.m_7731_(new BlockPos(-10, 65, -4), new BlockState(Blocks.f_50082_), 3);
        String[] blocks = {"stone", "dirt", "oak_log"};
        for (int i = 0; i < blocks.length; i++) {
            level.m_7731_(new BlockPos(2, 64, i), new BlockState(new Block(blocks[i])), 3);
        }
        Level clientLevel = new Level(true, level.m_46472_(), "plains");
        LocalPlayer localPlayer = new LocalPlayer(clientLevel, "Dev");
        localPlayer.setPos(0.5, 64, 0.5);
        minecraft.join(localPlayer, new ClientPacketListener());
        loadMod();
    }

    /** As Forge does: constructs the @Mod class and registers the client's @EventBusSubscriber classes. */
    static void loadMod() throws Exception {
        // Only .class files directly in Main's package folder are loaded, and names containing $
        // are skipped, so nested classes are never registered here, whereas Forge also registers a
        // nested class that carries @Mod.EventBusSubscriber.
        Path dir = Path.of(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI())
                .resolve(Main.class.getPackageName().replace('.', '/'));
        List<Class<?>> classes;
        try (Stream<Path> files = Files.list(dir)) {
            classes = files.map(file -> file.getFileName().toString())
                    .filter(name -> name.endsWith(".class") && !name.contains("$")).sorted()
                    .<Class<?>>map(name -> forName(Main.class.getPackageName() + "." + name.replace(".class", ""))).toList();
        }
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(Mod.class)) {
                type.getConstructor().newInstance();
            }
        }
        // Every matching class goes on MinecraftForge.EVENT_BUS whatever its bus() says, unlike
        // Forge, which puts subscribers with bus MOD on the mod's own event bus.
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                MinecraftForge.EVENT_BUS.register(type);
            }
        }
    }

    private static Class<?> forName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Does the host's part of one of the player's actions. */
    public static void act(String line) {
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            case "" -> { }
            case "tick" -> tick(Integer.parseInt(words[1]));
            case "wait" -> server.runTasks(Long.parseLong(words[1]) * 1000);
            case "tp" -> {
                double x = Double.parseDouble(words[1]);
                double z = Double.parseDouble(words[3]);
                player.f_19787_ += (float) Math.hypot(x - player.m_20185_(), z - player.m_20189_());
                player.setPos(x, Double.parseDouble(words[2]), z);
                System.out.println("Dev moved to " + x + " " + words[2] + " " + z + ", walked " + player.f_19787_);
            }
            case "break" -> {
                BlockPos pos = new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
                post(new BlockEvent.BreakEvent(level, pos, level.m_8055_(pos), player));
                level.m_7471_(pos, false);
            }
            case "sleep" -> post(new PlayerSleepInBedEvent(player));
            case "die" -> player.m_6074_();
            case "advancement" -> {
                String title = line.trim().substring(words[0].length()).trim();
                DisplayInfo display = title.isEmpty() ? null : new DisplayInfo(Component.m_237113_(title));
                System.out.println("Dev has made the advancement [" + title + "]");
                post(new AdvancementEvent(player, new Advancement(display)));
            }
            case "screen" -> {
                minecraft.m_91152_(switch (words[1]) {
                    case "title" -> new TitleScreen();
                    case "multiplayer" -> new JoinMultiplayerScreen();
                    default -> new PauseScreen();
                });
                Screen shown = minecraft.screen;
                System.out.println("showing " + shown.getClass().getSimpleName() + ", buttons: " + shown.children.stream()
                        .map(widget -> (Button) widget).filter(button -> button.f_93624_)
                        .map(button -> button.m_6035_().getString()).toList());
            }
            case "render" -> {
                for (int frame = 0; frame < Integer.parseInt(words[1]); frame++) {
                    post(new ScreenEvent.Render.Post(minecraft.screen, graphics));
                }
            }
            case "tab" -> System.out.println("tab list: " + minecraft.m_91403_().getOnlinePlayers());
            default -> {
                System.out.println("<Dev> " + line);
                post(new ServerChatEvent(player, line));
            }
        }
    }

    /** Game ticks: the server runs the tasks handed to it, then the level, the player and the client each tick, START then END. */
    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.runTasks(0);
            post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
            level.tickTime();
            player.f_19797_++;
            post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
            post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
            post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
        System.out.println("ticked " + ticks + ": game time " + level.m_46467_() + ", day time " + level.m_46468_());
    }

    private static void post(Event event) {
        MinecraftForge.EVENT_BUS.post(event);
    }
}
