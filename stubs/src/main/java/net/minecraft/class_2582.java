/* Stand-in for Minecraft's BannerPattern: its asset id and translation key, read from its data file. */
package net.minecraft;

public record class_2582(class_2960 assetId, String translationKey) {
}
