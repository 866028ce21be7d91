/* Stand-in for Fabric API's FuelRegistryEvents: run by the host while it builds the fuel registry, to add burn times. */
package net.fabricmc.fabric.api.registry;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_9895;

public final class FuelRegistryEvents {
    public static final Event<BuildCallback> BUILD = new Event<>(listeners -> (builder, context) -> {
        for (BuildCallback l : listeners) l.build(builder, context);
    });

    private FuelRegistryEvents() {
    }

    @FunctionalInterface
    public interface BuildCallback {
        void build(class_9895.class_9896 builder, Context context);
    }

    /** Passed by the host along with the builder; the mod reads nothing from it. */
    public interface Context {
    }
}
