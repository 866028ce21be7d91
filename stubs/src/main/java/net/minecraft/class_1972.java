/* Stand-in for Minecraft's BiomeKeys (world/biome/BiomeKeys). */
package net.minecraft;

public class class_1972 {
    protected class_1972() { }
    private static class_5321<class_1959> key(String id) { return class_5321.method_29179(class_7924.field_41236, class_2960.method_60656(id)); }
    /** Where no biome was set: plains. */
    public static final class_5321<class_1959> DEFAULT = key("plains");
    /**
     * These keys are not final here, unlike the game's constants.
     */
    public static class_5321<class_1959> field_9415 = key("badlands");
    public static class_5321<class_1959> field_9424 = key("desert");
    public static class_5321<class_1959> field_9430 = key("savanna_plateau");
    public static class_5321<class_1959> field_9449 = key("savanna");
}
