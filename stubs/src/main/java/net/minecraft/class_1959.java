/* Stand-in for Minecraft's Biome (world/biome/Biome): its temperature, from the data file when one ships. */
package net.minecraft;

public class class_1959 {
    private final float temperature;

    public class_1959(float temperature) { this.temperature = temperature; }

    public float method_8712() { return temperature; }

    /** The registered biome under the key, made with the game's usual temperatures when no data file gives one. */
    public static class_6880<class_1959> entry(class_5321<class_1959> key) {
        class_2370<class_1959> registry = class_2370.of(class_7924.field_41236);
        return registry.method_46746(key).orElseGet(() -> registry.add(key, new class_1959(defaultTemperature(key.method_29177().method_12832()))));
    }

    private static float defaultTemperature(String path) {
        if (path.contains("desert") || path.contains("badlands") || path.contains("savanna")) return 2.0f;
        if (path.contains("snow") || path.contains("frozen") || path.contains("ice")) return 0.0f;
        return 0.8f;
    }
}
