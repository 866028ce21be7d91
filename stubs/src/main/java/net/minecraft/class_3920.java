/* Stand-in for Minecraft's CampfireCookingRecipe (recipe/CampfireCookingRecipe). */
package net.minecraft;

public class class_3920 extends class_1874 {
    protected class_3920() { }
}
