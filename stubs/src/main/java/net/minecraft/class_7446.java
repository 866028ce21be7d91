/* Stand-in for Minecraft's BannerPatterns (block/entity/BannerPatterns). */
package net.minecraft;

public class class_7446 {
    protected class_7446() { }
    private static class_5321<class_2582> key(String id) { return class_5321.method_29179(class_7924.field_41252, class_2960.method_60656(id)); }
    /**
     * Not final here, unlike the game's constant.
     */
    public static class_5321<class_2582> field_39140 = key("globe");
}
