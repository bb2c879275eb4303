package net.minecraft.client.main;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_320;
import net.minecraft.class_342;
import net.minecraft.class_408;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_634;
import net.minecraft.class_642;
import net.minecraft.class_746;

/**
 * Stand-in for the Minecraft client of both versions (class_310 adds what differs) and its game
 * loop. It calls the mods' entrypoints, then reads the player's actions from standard input, one a
 * line, and after each prints the current screen as drawn. The game's server is a stand-in too: no
 * connection is made, it only prints what it receives.
 */
public abstract class Main implements Executor {
    /** The commands that the stand-in server knows. */
    public static final List<String> COMMANDS = List.of("login", "register", "changepassword", "help");
    public static final PrintStream out = new PrintStream(System.out, true, UTF_8);
    private static class_310 instance;

    public final List<class_304> keyBindings = new ArrayList<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    public class_437 field_1755;
    public class_746 field_1724;
    protected class_634 handler;
    private class_642 server;
    private class_320 session;

    public static class_310 method_1551() {
        return instance;
    }

    public class_642 method_1558() {
        return server;
    }

    public class_320 method_1548() {
        return session;
    }

    public void method_1507(class_437 screen) {
        // A null screen stays null in this stub, unlike Minecraft, which shows the title screen
        // when no world is loaded; the old screen gets no removal call either.
        field_1755 = screen;
        if (screen != null) {
            // Screens always open at 400 by 240 in this stub, unlike Minecraft, which passes the
            // window's scaled size.
            screen.open((class_310) this, 400, 240);
        }
    }

    /** Runs the task on the game thread at the start of the next tick. */
    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public static String translate(String key, Object... args) {
        return String.format(Launcher.TRANSLATIONS.getOrDefault(key, key), args);
    }

    /** The stand-in server, printing what it receives from the player. */
    public static void receive(String what, String text) {
        out.println("[server] " + what + " from " + instance.method_1548().method_1676() + ": " + text);
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        Main client = instance = new class_310();
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
                .forEach(ClientModInitializer::onInitializeClient);
        client.keyBindings.forEach(key -> out.println("Controls: " + key));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, UTF_8));
        for (String line; (line = in.readLine()) != null && !line.equals("quit");) {
            out.println("> " + line);
            try {
                client.act(line);
            } catch (RuntimeException e) {
                out.println("cannot do that: " + e);
            }
            client.tick();
            out.println(client.field_1755 == null ? "(no screen open)" : client.field_1755.draw());
        }
    }

    private void act(String line) throws InterruptedException {
        String[] words = line.split(" ", 2);
        String arg = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "key" -> keyBindings.stream().filter(k -> k.key.equals(arg)).findFirst().orElseThrow().press();
            case "click" -> field_1755.widgets().stream().filter(w -> w instanceof class_4185 && w.label().equals(arg))
                    .map(w -> (class_4185) w).findFirst().orElseThrow().press();
            case "type" -> {
                String[] field = arg.split(" ", 2);
                field_1755.widgets().stream().filter(w -> w instanceof class_342).map(w -> (class_342) w)
                        .skip(Integer.parseInt(field[0]) - 1).findFirst().orElseThrow()
                        .method_1852(field.length > 1 ? field[1] : "");
            }
            case "esc" -> {
                if (field_1755 != null) {
                    field_1755.method_25419();
                }
            }
            case "join" -> {
                String[] to = arg.split(" ");
                server = new class_642(to[0]);
                session = new class_320(to[1]);
                handler = new class_634();
                field_1724 = new class_746();
                method_1507(null);
                // The packet sender passed is null in this stub, unlike Fabric API, which passes a
                // real sender.
                ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, null, (class_310) this);
            }
            case "leave" -> {
                // No DISCONNECT event fires on leaving in this stub, unlike Fabric API.
                server = null;
                handler = null;
                field_1724 = null;
                method_1507(null);
            }
            case "chat" -> {
                if (field_1724 == null) {
                    throw new IllegalStateException("not on a server");
                }
                class_408 chat = new class_408();
                method_1507(chat);
                chat.chatField.method_1852(arg);
                out.println(chat.draw());
                chat.sendMessage(chat.chatField.method_1882(), true);
                method_1507(null);
            }
            case "wait" -> {
                for (int i = 0; i < Double.parseDouble(arg) * 20; i++) {
                    tick();
                    Thread.sleep(50);
                }
            }
            default -> out.println("unknown action: " + words[0]);
        }
    }

    private void tick() {
        for (Runnable task; (task = tasks.poll()) != null;) {
            task.run();
        }
        // Only the end-of-tick event fires in this stub; Fabric API also fires START_CLIENT_TICK
        // at each tick's start.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick((class_310) this);
    }
}
