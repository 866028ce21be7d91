/* Stand-in for Minecraft's SingleStackRecipeInput (recipe/input/SingleStackRecipeInput): the one stack a furnace-like recipe reads. */
package net.minecraft;

public class class_9696 implements class_9695 {
    private final class_1799 item;
    protected class_9696() { this(class_1799.field_8037); }
    public class_9696(class_1799 item) { this.item = item; }
    public class_1799 stack() { return item; }
    @Override public int method_59983() { return 1; }
}
