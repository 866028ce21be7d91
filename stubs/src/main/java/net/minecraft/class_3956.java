/* Stand-in for Minecraft's RecipeType (recipe/RecipeType). */
package net.minecraft;

public interface class_3956<T> {
    class_3956 field_17549 = null;
}
