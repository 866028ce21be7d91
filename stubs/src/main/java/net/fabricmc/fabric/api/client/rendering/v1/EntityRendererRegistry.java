/* Stand-in for Fabric API's EntityRendererRegistry: the renderer factory for each entity type, for the host's client to make renderers from. */
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;

public final class EntityRendererRegistry {
    private static final Map<class_1299<?>, class_5617<?>> FACTORIES = new LinkedHashMap<>();

    private EntityRendererRegistry() {
    }

    public static synchronized <E extends class_1297> void register(class_1299<? extends E> entityType, class_5617<E> factory) {
        FACTORIES.put(entityType, factory);
    }

    /** The factory for the type, or null when none was registered. */
    @SuppressWarnings("unchecked")
    public static synchronized <E extends class_1297> class_5617<E> get(class_1299<E> entityType) {
        return (class_5617<E>) FACTORIES.get(entityType);
    }

    public static synchronized Map<class_1299<?>, class_5617<?>> getAll() {
        return Map.copyOf(FACTORIES);
    }
}
