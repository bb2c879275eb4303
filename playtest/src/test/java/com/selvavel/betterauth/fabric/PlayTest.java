package com.selvavel.betterauth.fabric;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.Launcher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Plays one build of the mod in the stand-in game as a player would, its mixins applied: typed
 * actions go in; what the screens show, what the server receives and config/betterauth.json are
 * checked. Each build's test names the line with which the server receives its auto-login.
 */
public abstract class PlayTest {
    private static final String KEY = "key key.betterauth.config";
    private static final String MANAGE = "click Manage Logins";
    private static final String JOIN = "join play.example.com Steve";
    private static final String STEVE_SERVERS = "{'play.example.com':{'passwords':{'Steve':'secret'}}}";
    private static final String STEVE_SAVED = "{'servers':" + STEVE_SERVERS + "}";
    private final String loginReceived;

    @TempDir
    Path game;

    protected PlayTest(String loginReceived) {
        this.loginReceived = loginReceived;
    }

    /** Starts the game in its folder, types the actions, and returns all that it printed. */
    private String play(String... actions) throws Exception {
        InputStream stdin = System.in;
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(String.join("\n", actions).getBytes(UTF_8)));
        System.setOut(new PrintStream(printed, true, UTF_8));
        try {
            Launcher.main(new String[] {game.toString()});
        } finally {
            System.setIn(stdin);
            System.setOut(stdout);
        }
        return printed.toString(UTF_8);
    }

    /** What the game printed after the last action. */
    private static String last(String printed) {
        String tail = printed.substring(printed.lastIndexOf("\n> ") + 3);
        return tail.substring(tail.indexOf('\n') + 1);
    }

    private void seed(String config) throws Exception {
        Files.createDirectories(game.resolve("config"));
        Files.writeString(game.resolve("config/betterauth.json"), config.replace('\'', '"'));
    }

    private JsonObject config() throws Exception {
        return JsonParser.parseString(Files.readString(game.resolve("config/betterauth.json"))).getAsJsonObject();
    }

    private String servers() throws Exception {
        return config().get("servers").toString().replace('"', '\'');
    }

    @Test
    void loadsWithItsConfigAndAnUnboundKeyBinding() throws Exception {
        String printed = play();
        assertTrue(printed.contains("Loading mod betterauth\n"), printed);
        assertTrue(printed.contains("Controls: BetterAuth > Open BetterAuth Settings: not bound\n"), printed);
        assertTrue(config().get("enableMasking").getAsBoolean());
    }

    @Test
    void theKeyOpensTheSettingsOnlyWhileNoOtherScreenIsOpen() throws Exception {
        assertTrue(last(play(KEY)).startsWith("BetterAuth Settings\n"));
        assertTrue(last(play(KEY, MANAGE, KEY)).startsWith("Saved Logins\n"));
    }

    @Test
    void togglesShowTheirStateAndAreWrittenOnDoneOrEscape() throws Exception {
        String screen = last(play(KEY, "click Mask Password Commands: ON", "click Auto Login: ON"));
        assertTrue(screen.contains("[Mask Password Commands: OFF]\n[Auto Login: OFF]\n[Save Passwords From Chat: ON]"), screen);
        assertTrue(config().get("enableMasking").getAsBoolean());

        assertEquals("(no screen open)\n", last(play(KEY, "click Mask Password Commands: ON", "esc")));
        assertFalse(config().get("enableMasking").getAsBoolean());
        play(KEY, "click Save Passwords From Chat: ON", "click Done");
        assertFalse(config().get("enableAutoSave").getAsBoolean());
        assertFalse(config().get("enableMasking").getAsBoolean());
    }

    @Test
    void theListHasARowPerUserAndPerCommandsOnlyServer() throws Exception {
        seed("{'servers': {'a.example': {'passwords': {'Steve': 'x'}}, 'b.example': {'customMaskedCommands': ['/pw ']}}}");
        String screen = last(play(KEY, MANAGE));
        assertTrue(screen.contains("IP: a.example\nUser: Steve\n"), screen);
        assertTrue(screen.contains("IP: b.example\nUser: N/A\n"), screen);
        assertTrue(screen.contains("1 / 1"), screen);
        assertTrue(last(play(KEY, MANAGE, "click Back")).startsWith("BetterAuth Settings\n"));
    }

    @Test
    void fiveLoginsMakeTwoPagesAndDeletingTheFifthGoesBackAPage() throws Exception {
        seed("{'servers': {'a.example': {'passwords': {'u1': 'p', 'u2': 'p', 'u3': 'p', 'u4': 'p', 'u5': 'p'}}}}");
        String printed = play(KEY, MANAGE, "click >", "click Delete");
        assertTrue(printed.contains("[Edit]  [Delete]\nIP: a.example\nUser: u5\n[Back]\n[<]  [Add]  [>]\n2 / 2\n"), printed);
        assertTrue(last(printed).endsWith("\n1 / 1\n"), printed);
        assertEquals(4, config().getAsJsonObject("servers").getAsJsonObject("a.example").getAsJsonObject("passwords").size());
    }

    @Test
    void deletingACommandsOnlyRowRemovesItsServer() throws Exception {
        seed("{'servers': {'b.example': {'customMaskedCommands': ['/pw ']}}}");
        assertFalse(last(play(KEY, MANAGE, "click Delete")).contains("IP:"));
        assertEquals("{}", servers());
    }

    @Test
    void addPrefillsTheServerAndUserAndDrawsThePasswordAsStars() throws Exception {
        String printed = play(JOIN, KEY, MANAGE, "click Add", "type 3 secret", "click 👁", "click Save");
        assertTrue(printed.contains("|play.example.com|\nUsername:\n|Steve|\nPassword:\n||  [👁]"), printed);
        assertTrue(printed.contains("|******|  [👁]"), printed);
        assertTrue(printed.contains("|secret|  [👁]"), printed);
        assertTrue(last(printed).startsWith("Saved Logins\n"), printed);
        assertEquals(STEVE_SERVERS, servers());

        play(JOIN, KEY, MANAGE, "click Add", "type 2 Alex", "type 3 other", "click Cancel");
        assertFalse(servers().contains("Alex"));
    }

    @Test
    void editingTheAddressOrUserMovesTheLoginAndKeepsItWhileAutoSaveIsOff() throws Exception {
        seed(STEVE_SAVED);
        play(KEY, MANAGE, "click Edit", "type 1 b.example", "type 2 Alex", "click Save");
        assertEquals("{'b.example':{'passwords':{'Alex':'secret'}}}", servers());

        seed(STEVE_SAVED.replace("{'servers'", "{'enableAutoSave': false, 'servers'"));
        play(KEY, MANAGE, "click Edit", "type 1 b.example", "click Save");
        assertEquals(STEVE_SERVERS, servers());
    }

    @Test
    void anEmptyAddressSavesNothingAndStillCloses() throws Exception {
        assertTrue(last(play(KEY, MANAGE, "click Add", "type 1 ", "type 2 Alex", "type 3 other", "click Save"))
                .startsWith("Saved Logins\n"));
        assertEquals("{}", servers());
    }

    @Test
    void emptyCommandsClearTheServersList() throws Exception {
        seed("{'servers': {'a.example': {'customMaskedCommands': ['/pw '], 'passwords': {'Steve': 'x'}}}}");
        play(KEY, MANAGE, "click Edit", "type 4 ", "click Save");
        assertEquals("{'a.example':{'passwords':{'Steve':'x'}}}", servers());
    }

    @Test
    void theSavedPasswordIsSentTwoSecondsAfterJoining() throws Exception {
        seed(STEVE_SAVED);
        String printed = play(JOIN, "wait 1.5", "wait 1");
        assertFalse(printed.substring(0, printed.lastIndexOf("\n> ")).contains("[server]"), printed);
        assertTrue(last(printed).startsWith(loginReceived + "\n"), printed);
    }

    @Test
    void noLoginIsSentWithoutASavedPasswordOrWithAutoLoginOff() throws Exception {
        seed(STEVE_SAVED);
        assertFalse(play("join play.example.com Alex", "wait 2.5").contains("[server]"));
        seed(STEVE_SAVED.replace("{'servers'", "{'enableAutoLogin': false, 'servers'"));
        assertFalse(play(JOIN, "wait 2.5").contains("[server]"));
    }

    @Test
    void aSensitiveCommandIsDrawnMaskedWithNoSuggestions() throws Exception {
        assertTrue(last(play(JOIN, "chat /lo")).startsWith("login\n|/lo|\n"));
        assertTrue(last(play(JOIN, "chat /LOGIN secret")).startsWith("|/LOGIN ******|\n[server]"));
    }

    @Test
    void sendingASensitiveCommandSavesItsFirstArgument() throws Exception {
        play(JOIN, "chat /register secret secret");
        assertEquals(STEVE_SERVERS, servers());
    }

    @Test
    void nothingIsMaskedOrSavedFromChatWhileMaskingIsOff() throws Exception {
        seed("{'enableMasking': false, 'servers': {}}");
        assertTrue(last(play(JOIN, "chat /login secret")).startsWith("login\n|/login secret|\n"));
        assertEquals("{}", servers());
    }

    @Test
    void everyKeyThatTheScreensUseIsTranslated() throws Exception {
        seed(STEVE_SAVED);
        String printed = play(KEY, MANAGE, "click Edit");
        assertFalse(printed.replaceAll("> .*", "").matches("(?s).*(gui|key|category)\\.betterauth.*"), printed);
        assertTrue(printed.contains("[Edit]  [Delete]") && printed.contains("[Save]  [Cancel]"), printed);
    }
}
