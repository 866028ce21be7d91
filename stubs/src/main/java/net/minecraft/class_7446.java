/* Stand-in for Minecraft's BannerPatterns (block/entity/BannerPatterns). */
package net.minecraft;

public class class_7446 {
    protected class_7446() { }
    public static class_5321<class_2582> field_39140 = null;
}
