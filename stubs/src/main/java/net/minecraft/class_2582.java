/* Stand-in for Minecraft's BannerPattern (block/entity/BannerPattern). */
package net.minecraft;

public class class_2582 {
    protected class_2582() { }
}
