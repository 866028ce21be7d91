/* Stand-in for Minecraft's AxeItem (item/AxeItem): strips a log or wood block into its stripped block, keeping its axis. */
package net.minecraft;

import net.fabricmc.fabric.api.registry.StrippableBlockRegistry;

public class class_1743 extends class_1792 {
    public class_1743(class_1792.class_1793 settings) { super(settings); }

    /**
     * Only stripping, with no sound, unlike Minecraft's, which also scrapes oxidation, removes wax
     * and plays a sound.
     */
    @Override public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2680 state = world.method_8320(pos);
        class_2248 stripped = StrippableBlockRegistry.getStripped(state.method_26204());
        if (stripped == null) return class_1269.field_5811;
        class_2680 result = stripped.method_9564();
        if (state.method_28498(class_2465.field_11459) && result.method_28498(class_2465.field_11459)) result = result.method_11657(class_2465.field_11459, state.method_11654(class_2465.field_11459));
        world.method_8652(pos, result, 11);
        context.method_8041().method_71012(1, context.method_8036(), context.hand());
        return class_1269.field_5812;
    }
}
