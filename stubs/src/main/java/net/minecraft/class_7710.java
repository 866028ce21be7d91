/* Stand-in for Minecraft's CraftingRecipeCategory (recipe/book/CraftingRecipeCategory): where the recipe book files a crafting recipe. */
package net.minecraft;

public enum class_7710 implements class_3542 {
    BUILDING, REDSTONE, EQUIPMENT, MISC;

    @Override public String method_15434() { return name().toLowerCase(java.util.Locale.ROOT); }
}
