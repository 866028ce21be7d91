/* Stand-in for Fabric Loader's ModMetadata: id, name, version and entry points read from a fabric.mod.json. */
package net.fabricmc.loader.api.metadata;

import java.util.List;
import java.util.Map;

public final class ModMetadata {
    private final String id;
    private final String name;
    private final Version version;
    private final Map<String, List<String>> entrypoints;

    public ModMetadata(String id, String name, Version version, Map<String, List<String>> entrypoints) {
        this.id = id;
        this.name = name;
        this.version = version;
        this.entrypoints = entrypoints;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Version getVersion() {
        return version;
    }

    /** Class names listed under the given entry point key ("main", "client"), in file order. */
    public List<String> getEntrypoints(String key) {
        return entrypoints.getOrDefault(key, List.of());
    }
}
