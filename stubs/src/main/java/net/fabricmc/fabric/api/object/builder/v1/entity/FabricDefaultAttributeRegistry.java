/* Stand-in for Fabric API's FabricDefaultAttributeRegistry: the default attributes of each mod living-entity type, for the host to give new entities. */
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;

public final class FabricDefaultAttributeRegistry {
    private static final Map<class_1299<?>, class_5132> ATTRIBUTES = new HashMap<>();

    private FabricDefaultAttributeRegistry() {
    }

    /** Builds the attributes now; registering a type twice replaces the first set. */
    public static synchronized void register(class_1299<? extends class_1309> type, class_5132.class_5133 builder) {
        ATTRIBUTES.put(type, builder.method_26866());
    }

    /** The type's attributes, or null when none were registered here. */
    public static synchronized class_5132 get(class_1299<?> type) {
        return ATTRIBUTES.get(type);
    }
}
