/* Stand-in for Minecraft's SpecialCraftingRecipe (recipe/SpecialCraftingRecipe). */
package net.minecraft;

public class class_1852 implements class_3955 {
    protected class_1852() { }
    public class_1852(class_7710 category) { }
    public static class class_1866<T extends class_3955> implements class_1865<T> {
        protected class_1866() { }
        public class_1866(class_1852.class_1866.class_7709<T> factory) { }
        public interface class_7709<T> {
            T create(class_7710 category);
        }
    }
}
