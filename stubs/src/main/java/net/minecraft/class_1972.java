/* Stand-in for Minecraft's BiomeKeys (world/biome/BiomeKeys). */
package net.minecraft;

public class class_1972 {
    protected class_1972() { }
    public static class_5321<class_1959> field_9415 = null;
    public static class_5321<class_1959> field_9424 = null;
    public static class_5321<class_1959> field_9430 = null;
    public static class_5321<class_1959> field_9449 = null;
}
