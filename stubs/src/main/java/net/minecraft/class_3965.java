/* Stand-in for Minecraft's BlockHitResult (util/hit/BlockHitResult): the block and face a look or use hits. */
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_2338 pos;
    private final class_2350 side;
    private final boolean missed;

    /**
     * insideBlock is dropped, unlike Minecraft's result, which keeps it for callers to read back.
     */
    public class_3965(class_243 hitPos, class_2350 side, class_2338 pos, boolean insideBlock) { this(hitPos, side, pos, false, insideBlock); }

    private class_3965(class_243 hitPos, class_2350 side, class_2338 pos, boolean missed, boolean insideBlock) {
        super(hitPos);
        this.pos = pos;
        this.side = side;
        this.missed = missed;
    }

    public static class_3965 miss(class_243 pos, class_2350 side, class_2338 blockPos) { return new class_3965(pos, side, blockPos, true, false); }

    public class_2338 method_17777() { return pos; }
    public class_2350 method_17780() { return side; }
    @Override public class_239.class_240 method_17783() { return missed ? class_239.class_240.field_1333 : class_239.class_240.field_1332; }
}
