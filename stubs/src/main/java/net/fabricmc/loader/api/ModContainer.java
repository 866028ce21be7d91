/* Stand-in for Fabric Loader's ModContainer: one loaded mod, its metadata and where its fabric.mod.json was found. */
package net.fabricmc.loader.api;

import java.net.URL;

import net.fabricmc.loader.api.metadata.ModMetadata;

public final class ModContainer {
    private final ModMetadata metadata;
    private final URL source;

    public ModContainer(ModMetadata metadata, URL source) {
        this.metadata = metadata;
        this.source = source;
    }

    public ModMetadata getMetadata() {
        return metadata;
    }

    /** The fabric.mod.json this mod was read from. */
    public URL getSource() {
        return source;
    }
}
