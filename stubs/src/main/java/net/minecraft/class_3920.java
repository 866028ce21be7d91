/* Stand-in for Minecraft's CampfireCookingRecipe (recipe/CampfireCookingRecipe). */
package net.minecraft;

public class class_3920 extends class_1874 {
    protected class_3920() { }
    /**
     * Unlike Minecraft's, this constructor takes no group or cooking book category.
     */
    public class_3920(class_1856 ingredient, class_1799 result, float experience, int cookingTime) { super(ingredient, result, experience, cookingTime); }
    @Override public class_3956<?> type() { return class_3956.field_17549; }
    @Override public class_1865<? extends class_1860<class_9696>> method_8119() { return class_1865.CAMPFIRE_COOKING; }
}
