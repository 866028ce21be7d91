/* Stand-in for Minecraft's DefaultFeatureConfig (world/gen/feature/DefaultFeatureConfig). */
package net.minecraft;

public class class_3111 {
    protected class_3111() { }
    public static final class_3111 INSTANCE = new class_3111();
    /**
     * Not final here, unlike Minecraft's codec constant.
     */
    public static com.mojang.serialization.Codec<class_3111> field_24893 = com.mojang.serialization.Codec.unit(INSTANCE);
}
