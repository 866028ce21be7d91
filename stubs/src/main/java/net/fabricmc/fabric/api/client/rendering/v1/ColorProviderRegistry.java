/* Stand-in for Fabric API's ColorProviderRegistry: the colour provider for each block, for the host's client to tint with. */
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2248;
import net.minecraft.class_322;

public final class ColorProviderRegistry<T, P> {
    public static final ColorProviderRegistry<class_2248, class_322> BLOCK = new ColorProviderRegistry<>();

    private final Map<T, P> providers = new HashMap<>();

    private ColorProviderRegistry() {
    }

    @SafeVarargs
    public final synchronized void register(P provider, T... objects) {
        for (T object : objects) providers.put(object, provider);
    }

    /** The provider for the object, or null when it has none. */
    public synchronized P get(T object) {
        return providers.get(object);
    }
}
