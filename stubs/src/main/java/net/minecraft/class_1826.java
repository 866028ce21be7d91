/* Stand-in for Minecraft's SpawnEggItem (item/SpawnEggItem): used on a block it spawns its mob there, or sets a spawner to it. */
package net.minecraft;

public class class_1826 extends class_1792 {
    private class_1299<? extends class_1308> type;

    protected class_1826() { }
    public class_1826(class_1299<? extends class_1308> type, class_1792.class_1793 settings) {
        super(settings);
        this.type = type;
    }
    public class_1299<? extends class_1308> entityType() { return type; }

    /** On a trial spawner it becomes the spawner's mob; elsewhere the mob spawns on the face used; one egg is used either way. */
    @Override public class_1269 method_7884(class_1838 context) {
        if (!(context.method_8045() instanceof class_3218 world)) return class_1269.field_5812;
        class_2338 pos = context.method_8037();
        class_1799 stack = context.method_8041();
        if (world.method_8321(pos) instanceof class_8960.Spawner spawner) {
            spawner.setEntityType(type);
            stack.method_57008(1, context.method_8036());
            return class_1269.field_5812;
        }
        class_2680 state = world.method_8320(pos);
        class_2338 at = state.method_26220(world, pos).method_1110() ? pos : pos.method_10093(context.method_8038());
        if (type.method_47821(world, at, class_3730.field_16465) != null) stack.method_57008(1, context.method_8036());
        return class_1269.field_5812;
    }
}
