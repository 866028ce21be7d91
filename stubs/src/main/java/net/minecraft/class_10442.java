/* Stand-in for Minecraft's ItemModelManager (client/item/ItemModelManager): fills an item render state for a stack. */
package net.minecraft;

public class class_10442 {
    public class_10442() { }
    /** The state now shows the stack (a copy), as the display context wants. */
    public void method_65595(class_10444 state, class_1799 stack, class_811 displayContext, class_1297 entity) {
        state.stack = stack == null ? class_1799.field_8037 : stack.method_7972();
    }
}
