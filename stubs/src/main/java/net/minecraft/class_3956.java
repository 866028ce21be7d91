/* Stand-in for Minecraft's RecipeType (recipe/RecipeType). */
package net.minecraft;

public interface class_3956<T extends class_1860<?>> {
    /**
     * Unlike Minecraft's, these types are not registered.
     */
    class_3956<class_3955> field_17545 = new class_3956<>() { public String toString() { return "crafting"; } };
    class_3956<class_3920> field_17549 = new class_3956<>() { public String toString() { return "campfire_cooking"; } };
}
