/* Stand-in for Minecraft's ItemPlacementContext (item/ItemPlacementContext): where a placed block goes. */
package net.minecraft;

public class class_1750 extends class_1838 {
    private final class_2338 placementPos;
    private final boolean canReplaceExisting;

    public class_1750(class_1838 context) {
        this(context.method_8045(), context.method_8036(), context.hand(), context.method_8041(), context.hit());
    }

    public class_1750(class_1937 world, class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        super(world, player, hand, stack, hit);
        this.canReplaceExisting = world.method_8320(hit.method_17777()).method_26166(this);
        this.placementPos = canReplaceExisting ? hit.method_17777() : hit.method_17777().method_10093(hit.method_17780());
    }

    @Override public class_2338 method_8037() { return placementPos; }

    public static class_1750 method_16355(class_1750 context, class_2338 pos, class_2350 side) {
        return new class_1750(context.method_8045(), context.method_8036(), context.hand(), context.method_8041(),
                new class_3965(class_243.method_24953(pos), side, pos, false));
    }
    public class_2350 method_7715() {
        class_1657 player = method_8036();
        if (player == null) return class_2350.field_11043;
        if (player.method_36455() < -45) return class_2350.field_11036;
        if (player.method_36455() > 45) return class_2350.field_11033;
        return method_8042();
    }
    /** True when the block can go at the placement position: it is air or can be replaced. */
    public boolean method_7717() { return canReplaceExisting || method_8045().method_8320(placementPos).method_26166(this); }
    /** All six directions, nearest to the player's look first; a click on a face puts that face's opposite first. */
    public class_2350[] method_7718() {
        class_243 look = method_8036() == null ? new class_243(0, 0, -1) : method_8036().method_5720();
        class_2350 first = canReplaceExisting ? null : method_8038().method_10153();
        return java.util.Arrays.stream(class_2350.values()).sorted(java.util.Comparator.comparingDouble(d -> d == first ? -2
                : -(d.method_10148() * look.field_1352 + d.method_10164() * look.field_1351 + d.method_10165() * look.field_1350)))
                .toArray(class_2350[]::new);
    }
}
