/* Stand-in for Minecraft's ShovelItem (item/ShovelItem): flattens a block into its path, with open air above it. */
package net.minecraft;

import net.fabricmc.fabric.api.registry.FlattenableBlockRegistry;

public class class_1821 extends class_1792 {
    public class_1821(class_1792.class_1793 settings) { super(settings); }

    @Override public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2680 flattened = FlattenableBlockRegistry.getFlattened(world.method_8320(pos).method_26204());
        // Unlike the game's shovel, lit campfires are not put out and no sound plays.
        if (flattened == null || context.method_8038() == class_2350.field_11033 || !world.method_22347(pos.method_10084())) return class_1269.field_5811;
        world.method_8652(pos, flattened, 11);
        context.method_8041().method_71012(1, context.method_8036(), context.hand());
        return class_1269.field_5812;
    }
}
