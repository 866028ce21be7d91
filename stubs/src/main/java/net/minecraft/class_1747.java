/* Stand-in for Minecraft's BlockItem (item/BlockItem): places its block where the player aims. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1747 extends class_1792 {
    private static final Map<class_2248, class_1792> BLOCK_ITEMS = new HashMap<>();

    private final class_2248 block;

    protected class_1747() { this(class_2246.field_10124, new class_1792.class_1793()); }
    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        BLOCK_ITEMS.putIfAbsent(block, this);
    }

    static class_1792 itemOf(class_2248 block) { return BLOCK_ITEMS.getOrDefault(block, class_1802.field_8162); }

    public class_2248 getBlock() { return block; }

    public class_1750 method_16356(class_1750 context) { return context; }

    @Override public class_1269 method_7884(class_1838 context) { return place(new class_1750(context)); }

    /** Places the block: its placement state where it can stand, its onPlaced hook, one item used up. */
    public class_1269 place(class_1750 context) {
        class_1750 ctx = method_16356(context);
        if (ctx == null || !ctx.method_7717()) return class_1269.field_5814;
        class_2680 state = block.method_9605(ctx);
        // Only the state's own placement check runs here, unlike Minecraft's, which also refuses a
        // spot where the block would collide with an entity.
        if (state == null || !state.method_26184(ctx.method_8045(), ctx.method_8037())) return class_1269.field_5814;
        class_1937 world = ctx.method_8045();
        class_2338 pos = ctx.method_8037();
        if (!world.method_8652(pos, state, 11)) return class_1269.field_5814;
        class_2680 placed = world.method_8320(pos);
        class_2586 entity = world.method_8321(pos);
        if (entity != null) {
            class_9279 data = ctx.method_8041().method_58694(class_9334.field_49611);
            if (data != null) entity.read(data.method_57461());
            entity.readComponents(ctx.method_8041());
            entity.method_5431();
        }
        if (placed.method_27852(block)) block.method_9567(world, pos, placed, ctx.method_8036(), ctx.method_8041());
        // No place sound or game event comes from this stub, unlike Minecraft's BlockItem.
        ctx.method_8041().method_57008(1, ctx.method_8036());
        return class_1269.field_5812;
    }
}
