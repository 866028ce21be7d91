/* Stand-in for Fabric Loader's FabricLoader: finds every fabric.mod.json on the classpath, knows those mods, gives the run and config folders and runs the entry points. */
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.metadata.ModMetadata;
import net.fabricmc.loader.api.metadata.Version;

public final class FabricLoader {
    private static FabricLoader instance;

    /** Mods by id, in the order their fabric.mod.json files were found. */
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();
    private final ClassLoader classLoader;

    private FabricLoader(ClassLoader classLoader) {
        this.classLoader = classLoader;
        try {
            Enumeration<URL> found = classLoader.getResources("fabric.mod.json");
            while (found.hasMoreElements()) {
                URL url = found.nextElement();
                ModMetadata metadata = read(url);
                // The first file found for an id wins, as the classpath order decides.
                mods.putIfAbsent(metadata.getId(), new ModContainer(metadata, url));
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Could not list fabric.mod.json files", e);
        }
    }

    public static synchronized FabricLoader getInstance() {
        if (instance == null) {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            instance = new FabricLoader(classLoader != null ? classLoader : FabricLoader.class.getClassLoader());
        }
        return instance;
    }

    private static ModMetadata read(URL url) throws IOException {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            String id = json.get("id").getAsString();
            String name = json.has("name") ? json.get("name").getAsString() : id;
            String version = json.has("version") ? json.get("version").getAsString() : "0";
            Map<String, List<String>> entrypoints = new LinkedHashMap<>();
            if (json.has("entrypoints")) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("entrypoints").entrySet()) {
                    List<String> classes = new ArrayList<>();
                    for (JsonElement entry : e.getValue().getAsJsonArray()) {
                        // An entry is either the class name itself or an object with a "value".
                        classes.add(entry.isJsonObject()
                                ? entry.getAsJsonObject().get("value").getAsString()
                                : entry.getAsString());
                    }
                    entrypoints.put(e.getKey(), classes);
                }
            }
            return new ModMetadata(id, name, new Version(version), entrypoints);
        }
    }

    public boolean isModLoaded(String id) {
        return mods.containsKey(id);
    }

    public Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(mods.get(id));
    }

    /** The run folder: the working directory the game was started in. */
    public Path getGameDir() {
        return Paths.get(System.getProperty("user.dir")).toAbsolutePath();
    }

    /** config/ under the run folder, made when it is missing. */
    public Path getConfigDir() {
        Path dir = getGameDir().resolve("config");
        try {
            Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException("Could not create " + dir, e);
        }
        return dir;
    }

    /**
     * Runs every mod's "main" entry points, in mod order, then on a client every "client" one.
     * Each named class is made through its no-argument constructor.
     */
    public void runEntrypoints(boolean client) {
        for (ModContainer mod : mods.values()) {
            for (String name : mod.getMetadata().getEntrypoints("main")) {
                create(name, ModInitializer.class).onInitialize();
            }
        }
        if (!client) return;
        for (ModContainer mod : mods.values()) {
            for (String name : mod.getMetadata().getEntrypoints("client")) {
                create(name, ClientModInitializer.class).onInitializeClient();
            }
        }
    }

    private <T> T create(String className, Class<T> type) {
        try {
            Class<?> cls = Class.forName(className, true, classLoader);
            return type.cast(cls.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create entry point " + className, e);
        }
    }
}
