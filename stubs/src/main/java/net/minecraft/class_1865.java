/* Stand-in for Minecraft's RecipeSerializer (recipe/RecipeSerializer). */
package net.minecraft;

public interface class_1865<T> {
}
