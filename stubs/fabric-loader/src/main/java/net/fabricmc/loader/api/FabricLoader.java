package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.impl.Launcher;

/** Stand-in for Fabric Loader's API, answered by the stand-in launcher. */
public interface FabricLoader {
    static FabricLoader getInstance() {
        return Launcher.instance;
    }

    /** The config folder inside the game's folder, created when missing. */
    Path getConfigDir();

    /** New instances of the classes that the mods name under this entrypoint key. */
    <T> List<T> getEntrypoints(String key, Class<T> type);
}
