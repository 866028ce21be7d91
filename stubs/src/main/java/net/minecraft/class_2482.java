/* Stand-in for Minecraft's SlabBlock (block/SlabBlock): a bottom slab, and a second of the same placed into it makes a double. */
package net.minecraft;

public class class_2482 extends class_2248 {
    public static class_2754<class_2771> field_11501 = class_2741.field_12485;
    protected class_2482() { this(class_4970.class_2251.method_9637()); }
    public class_2482(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_11501, class_2771.field_12679));
    }
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11501); }
    @Override protected boolean method_9616(class_2680 state, class_1750 context) {
        // Clicked face and height ignored; Minecraft checks them.
        return context.method_8041().method_31574(method_8389()) && state.method_11654(field_11501) != class_2771.field_12682 || super.method_9616(state, context);
    }
    @Override public class_2680 method_9605(class_1750 context) {
        class_2680 at = context.method_8045().method_8320(context.method_8037());
        // Always bottom here; Minecraft can place top slabs.
        return at.method_27852(this) ? at.method_11657(field_11501, class_2771.field_12682) : method_9564();
    }
}
