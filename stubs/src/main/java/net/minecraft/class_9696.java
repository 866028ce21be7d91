/* Stand-in for Minecraft's SingleStackRecipeInput (recipe/input/SingleStackRecipeInput). */
package net.minecraft;

public class class_9696 implements class_9695 {
    protected class_9696() { }
    public class_9696(class_1799 item) { }
}
