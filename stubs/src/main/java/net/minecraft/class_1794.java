/* Stand-in for Minecraft's HoeItem (item/HoeItem): tills a block into what its tilling entry says, when the entry allows the use. */
package net.minecraft;

import net.fabricmc.fabric.api.registry.TillableBlockRegistry;

public class class_1794 extends class_1792 {
    protected class_1794() { }
    public class_1794(class_1792.class_1793 settings) { super(settings); }
    /** Tilling needs the top or a side face and open air above. */
    public static boolean method_36987(class_1838 context) { return context.method_8038() != class_2350.field_11033 && context.method_8045().method_8320(context.method_8037().method_10084()).method_26215(); }

    @Override public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        TillableBlockRegistry.Entry entry = TillableBlockRegistry.get(world.method_8320(context.method_8037()).method_26204());
        if (entry == null || !entry.usagePredicate().test(context)) return class_1269.field_5811;
        world.method_8652(context.method_8037(), entry.tilled(), 11);
        context.method_8041().method_71012(1, context.method_8036(), context.hand());
        return class_1269.field_5812;
    }
}
