/* Stand-in for Minecraft's CraftingRecipeInput (recipe/input/CraftingRecipeInput). */
package net.minecraft;

public class class_9694 implements class_9695 {
    protected class_9694() { }
    public java.util.List<class_1799> method_59989() { return null; }
}
