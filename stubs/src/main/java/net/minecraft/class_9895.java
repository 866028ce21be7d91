/* Stand-in for Minecraft's FuelRegistry: burn times by item, filled by Fabric's fuel event. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_9895 {
    public static final class_9895 INSTANCE = new class_9895();

    private final Map<class_1792, Integer> ticks = new HashMap<>();

    protected class_9895() { }

    /** Built on each data load, as the server builds its fuel registry: the vanilla fuels here, then Fabric's BUILD event. */
    public static void rebuild() {
        INSTANCE.ticks.clear();
        class_9896 builder = new class_9896(INSTANCE);
        builder.method_61762(class_1802.field_8600, 100).method_61762(class_1802.field_8187, 20000);
        net.fabricmc.fabric.api.registry.FuelRegistryEvents.BUILD.invoker().build(builder, new net.fabricmc.fabric.api.registry.FuelRegistryEvents.Context() { });
    }
    public boolean method_61752(class_1799 stack) { return ticks.containsKey(stack.method_7909()); }
    public int method_61755(class_1799 stack) { return ticks.getOrDefault(stack.method_7909(), 0); }

    public static class class_9896 {
        private final class_9895 registry;

        public class_9896(class_9895 registry) { this.registry = registry; }
        public class_9895.class_9896 method_61762(class_1935 item, int burnTicks) {
            registry.ticks.put(item.method_8389(), burnTicks);
            return this;
        }
    }
}
