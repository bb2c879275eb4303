/*
 * Keeps all mod state in one static ConfigData object, which is read from and written to a
 * pretty-printed JSON file in the directory given to init. Every mutator changes the in-memory
 * object and then calls save, which rewrites the whole file. Chat masking picks its command list
 * through ipProvider, so per-server lists apply only once something replaces that supplier. init
 * must run before load or save, because both use configFile.
 */
package com.selvavel.betterauth.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Handles saving and loading of the mod configuration, player credentials,
 * and chat-masking settings in a JSON file.
 */
public class ConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static File configFile;

    // Data model
    public static ConfigData config = new ConfigData();

    /**
     * The field initialisers act as defaults, and Gson builds this class through its no-argument
     * constructor, so keys missing from the file keep these values.
     */
    public static class ConfigData {
        public boolean enableMasking = true;
        public boolean enableAutoLogin = true;
        public boolean enableAutoSave = true;
        
        // Default global patterns to mask
        public List<String> defaultMaskedCommands = Arrays.asList(
            "/login ", 
            "/l ", 
            "/register ", 
            "/reg ", 
            "/changepassword ", 
            "/cpw "
        );

        // Server-specific configurations mapped by server IP
        public Map<String, ServerConfig> servers = new HashMap<>();
    }

    public static class ServerConfig {
        // A null or empty list means use the default masked commands globally
        public List<String> customMaskedCommands = null;
        
        // Mapping of username -> password
        public Map<String, String> passwords = new HashMap<>();
    }

    public static void init(File configDir) {
        configFile = new File(configDir, "betterauth.json");
        load();
    }

    public static void load() {
        if (configFile.exists()) {
            // Permissions are tightened before reading, so a file that already existed is also
            // limited to the owner.
            restrictToOwner(configFile);
            try (FileReader reader = new FileReader(configFile)) {
                ConfigData data = GSON.fromJson(reader, ConfigData.class);
                // An empty file parses to null, and a parse error is only printed, so in both
                // cases the previous config object stays in use.
                if (data != null) {
                    config = data;
                }
            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
            }
        } else {
            save(); // Generate default config file
        }
    }

    public static void save() {
        try {
            // Creating the file first lets the permission change apply before any credentials are
            // written into it, and an existing file is left in place.
            configFile.createNewFile();
            restrictToOwner(configFile);
            try (FileWriter writer = new FileWriter(configFile)) {
                GSON.toJson(config, writer);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void restrictToOwner(File file) {
        // Access is cleared for everyone and then granted to the owner alone, and this order
        // leaves only the owner able to read or write the file.
        file.setReadable(false, false);
        file.setReadable(true, true);
        file.setWritable(false, false);
        file.setWritable(true, true);
    }

    // Supplies the current server IP; returns null by default
    public static Supplier<String> ipProvider = () -> null;

    public static String getCurrentIp() {
        return ipProvider.get();
    }

    // Lookup helpers
    public static List<String> getMaskedCommandsForCurrentServer() {
        String ip = getCurrentIp();
        // A null IP falls back to the global defaults, and so does a server entry whose custom
        // list is null or empty.
        if (ip != null && config.servers.containsKey(ip)) {
            ServerConfig serverConfig = config.servers.get(ip);
            if (serverConfig.customMaskedCommands != null && !serverConfig.customMaskedCommands.isEmpty()) {
                return serverConfig.customMaskedCommands;
            }
        }
        return config.defaultMaskedCommands;
    }

    public static void savePassword(String ip, String username, String password) {
        // With auto-save off, nothing is stored and the file is not rewritten. An existing
        // password for the same username is overwritten.
        if (!config.enableAutoSave) return;
        config.servers.putIfAbsent(ip, new ServerConfig());
        config.servers.get(ip).passwords.put(username, password);
        save();
    }

    public static void deletePassword(String ip, String username) {
        // An unknown IP does nothing and leaves the file untouched.
        if (config.servers.containsKey(ip)) {
            config.servers.get(ip).passwords.remove(username);
            // If the server config is completely empty, delete it entirely
            if (config.servers.get(ip).passwords.isEmpty() && (config.servers.get(ip).customMaskedCommands == null || config.servers.get(ip).customMaskedCommands.isEmpty())) {
                config.servers.remove(ip);
            }
            save();
        }
    }

    public static void saveServerCustomCommands(String ip, List<String> cmds) {
        // Passing a null or empty list makes lookups for this server return the defaults again.
        config.servers.putIfAbsent(ip, new ServerConfig());
        config.servers.get(ip).customMaskedCommands = cmds;
        save();
    }

    public static String getPassword(String ip, String username) {
        // Returns null when auto-login is off, when the server has no entry, or when the username
        // has no stored password.
        if (!config.enableAutoLogin) return null;
        if (config.servers.containsKey(ip)) {
            return config.servers.get(ip).passwords.get(username);
        }
        return null;
    }
}
