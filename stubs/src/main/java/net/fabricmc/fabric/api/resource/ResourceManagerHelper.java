/* Stand-in for Fabric API's ResourceManagerHelper: reload listeners per resource type, and built-in packs shipped inside mods, kept for the host's reload. */
package net.fabricmc.fabric.api.resource;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3300;

public final class ResourceManagerHelper {
    private static final Map<class_3264, ResourceManagerHelper> HELPERS = new EnumMap<>(class_3264.class);
    private static final List<BuiltinPack> BUILTIN_PACKS = new ArrayList<>();

    private final List<SimpleSynchronousResourceReloadListener> listeners = new ArrayList<>();

    private ResourceManagerHelper() {
    }

    public static synchronized ResourceManagerHelper get(class_3264 type) {
        return HELPERS.computeIfAbsent(type, t -> new ResourceManagerHelper());
    }

    /** A second listener with an id already taken is refused. */
    public synchronized void registerReloadListener(SimpleSynchronousResourceReloadListener listener) {
        for (SimpleSynchronousResourceReloadListener l : listeners) {
            if (l.getFabricId().equals(listener.getFabricId())) {
                throw new IllegalArgumentException("Reload listener " + listener.getFabricId() + " is already registered");
            }
        }
        listeners.add(listener);
    }

    /** Run by the host on each reload of this resource type, in registration order. */
    public void reload(class_3300 manager) {
        List<SimpleSynchronousResourceReloadListener> copy;
        synchronized (this) {
            copy = List.copyOf(listeners);
        }
        for (SimpleSynchronousResourceReloadListener l : copy) l.method_14491(manager);
    }

    /**
     * Records the pack found under resourcepacks/&lt;path of id&gt; inside the mod; false when a
     * pack with that id is already recorded.
     */
    public static synchronized boolean registerBuiltinResourcePack(class_2960 id, ModContainer container, class_2561 displayName, ResourcePackActivationType activationType) {
        for (BuiltinPack pack : BUILTIN_PACKS) {
            if (pack.id().equals(id)) return false;
        }
        BUILTIN_PACKS.add(new BuiltinPack(id, container, "resourcepacks/" + id.method_12832(), displayName, activationType));
        return true;
    }

    public static synchronized List<BuiltinPack> getBuiltinPacks() {
        return List.copyOf(BUILTIN_PACKS);
    }

    /** One built-in pack: its files lie under root in the mod's resources. */
    public record BuiltinPack(class_2960 id, ModContainer container, String root, class_2561 displayName,
                              ResourcePackActivationType activationType) {
    }
}
