package com.selvavel.betterauth.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigManagerTest {
    @TempDir
    Path dir;
    Path file;

    @BeforeEach
    void startWithoutConfig() {
        ConfigManager.config = new ConfigManager.ConfigData();
        ConfigManager.ipProvider = () -> null;
        ConfigManager.init(dir.toFile());
        file = dir.resolve("betterauth.json");
    }

    @Test
    void firstStartWritesTheDefaultsAndAnExistingFileIsReadBackUnlessMalformed() throws Exception {
        String written = Files.readString(file);
        assertTrue(written.contains("\n  \"enableAutoLogin\": true,\n"), written);
        assertTrue(written.contains("\"/changepassword \""), written);

        ConfigManager.config.enableAutoLogin = false;
        ConfigManager.save();
        ConfigManager.config = new ConfigManager.ConfigData();
        ConfigManager.init(dir.toFile());
        assertFalse(ConfigManager.config.enableAutoLogin);

        Files.writeString(file, "{\"enableAutoLogin\": fals");
        ConfigManager.config = new ConfigManager.ConfigData();
        ConfigManager.init(dir.toFile());
        assertTrue(ConfigManager.config.enableAutoLogin);
    }

    @Test
    void theFileIsReadableAndWritableByItsOwnerOnly() throws Exception {
        assertEquals("rw-------", PosixFilePermissions.toString(Files.getPosixFilePermissions(file)));
        Files.setPosixFilePermissions(file, PosixFilePermissions.fromString("rw-rw-rw-"));
        ConfigManager.init(dir.toFile());
        assertEquals("rw-------", PosixFilePermissions.toString(Files.getPosixFilePermissions(file)));
    }

    @Test
    void loginsAreSavedOnlyWithAutoSaveAndGivenOnlyWithAutoLogin() throws Exception {
        ConfigManager.savePassword("a.example", "Steve", "secret");
        assertEquals("secret", ConfigManager.getPassword("a.example", "Steve"));
        assertTrue(Files.readString(file).contains("\"Steve\": \"secret\""));

        ConfigManager.config.enableAutoSave = false;
        ConfigManager.savePassword("a.example", "Alex", "other");
        assertNull(ConfigManager.getPassword("a.example", "Alex"));

        ConfigManager.config.enableAutoLogin = false;
        assertNull(ConfigManager.getPassword("a.example", "Steve"));
    }

    @Test
    void deletingTheLastLoginDropsAServerUnlessItHasCommands() {
        ConfigManager.savePassword("a.example", "Steve", "secret");
        ConfigManager.savePassword("b.example", "Steve", "secret");
        ConfigManager.saveServerCustomCommands("b.example", List.of("/pw "));

        ConfigManager.deletePassword("a.example", "Steve");
        ConfigManager.deletePassword("b.example", "Steve");
        assertFalse(ConfigManager.config.servers.containsKey("a.example"));
        assertEquals(List.of("/pw "), ConfigManager.config.servers.get("b.example").customMaskedCommands);
    }

    @Test
    void aServersOwnCommandsReplaceTheDefaultsOnlyWhileItIsTheCurrentServer() {
        ConfigManager.saveServerCustomCommands("a.example", List.of("/pw "));
        ConfigManager.saveServerCustomCommands("b.example", List.of());
        List<String> defaults = ConfigManager.config.defaultMaskedCommands;

        ConfigManager.ipProvider = () -> "a.example";
        assertEquals(List.of("/pw "), ConfigManager.getMaskedCommandsForCurrentServer());
        ConfigManager.ipProvider = () -> "b.example";
        assertEquals(defaults, ConfigManager.getMaskedCommandsForCurrentServer());
        ConfigManager.ipProvider = () -> null;
        assertEquals(defaults, ConfigManager.getMaskedCommandsForCurrentServer());
    }
}
