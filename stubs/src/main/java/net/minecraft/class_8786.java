/* Stand-in for Minecraft's RecipeEntry (recipe/RecipeEntry). */
package net.minecraft;

public class class_8786<T> {
    protected class_8786() { }
}
