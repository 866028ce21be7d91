/* Stand-in for Minecraft's CraftingRecipeCategory (recipe/book/CraftingRecipeCategory). */
package net.minecraft;

public enum class_7710 {
    ;
}
