/* Stand-in for Minecraft's MobEntity (entity/mob/MobEntity): goals, target, navigation and its controls, persistence. */
package net.minecraft;

public class class_1308 extends class_1309 implements class_9817, class_8152, class_9460 {
    public class_1355 field_6185 = new class_1355();
    public int field_6194;
    public class_1355 field_6201 = new class_1355();
    public class_1335 field_6207;
    private final class_1408 navigation;
    private final class_1333 lookControl;
    private final class_1334 jumpControl;
    private class_1309 target;
    private boolean persistent;
    private boolean attacking;
    private boolean canPickUpLoot;
    private class_2338 positionTarget = class_2338.field_10980;
    private int positionTargetRange = -1;

    protected class_1308() { this(null, null); }
    public class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.field_6207 = new class_1335(this);
        this.navigation = new class_1408(this);
        this.lookControl = new class_1333(this);
        this.jumpControl = new class_1334(this);
        if (world != null && !world.field_9236) method_5959();
    }

    public boolean method_17326() { return persistent; }
    public void method_18408(class_2338 pos, int range) {
        positionTarget = pos;
        positionTargetRange = range;
    }
    public class_2338 positionTarget() { return positionTarget; }
    /** Within the range around the home set by method_18408; everywhere when none is set. */
    public boolean inWalkTargetRange(class_2338 pos) {
        return positionTargetRange < 0 || positionTarget.method_10262(pos) < (double) positionTargetRange * positionTargetRange;
    }
    public void method_19540(boolean value) { attacking = value; }
    private boolean aiDisabled;
    private class_1297 leashHolder;
    /** Tied by a lead to the holder. */
    @Override public void method_60964(class_1297 holder, boolean sendPacket) { leashHolder = holder; }
    @Override public class_1297 method_60952() { return leashHolder; }
    /** A lead holds within 6 blocks, pulling the mob after its holder, and snaps beyond 10 or when the holder is gone. */
    protected void tickLeash() {
        if (leashHolder == null) return;
        if (!leashHolder.method_5805() || method_5858(leashHolder) > 100.0) {
            leashHolder = null;
            return;
        }
        if (method_5858(leashHolder) > 36.0) method_5942().method_6335(leashHolder, 1.0);
    }
    /** NoAI: the mob neither thinks nor walks. */
    public void method_5977(boolean value) { aiDisabled = value; }
    public boolean method_5987() { return aiDisabled; }
    public boolean method_6510() { return attacking; }
    protected boolean method_23734() { return false; }
    public static class_5132.class_5133 method_26828() { return new class_5132.class_5133().method_26868(class_5134.field_23717, 16).method_26868(class_5134.field_23716, 20).method_26868(class_5134.field_23719, 0.7); }
    public class_1799 method_56676() { return method_6118(class_1304.field_48824); }
    public void method_56678(class_1799 stack) { method_5673(class_1304.field_48824, stack); }
    /** Forward speed for the next move: the mob walks that far along its yaw each tick (see walk). */
    public void method_5930(float speed) { field_6250 = speed; }
    @Override public void method_6125(float speed) {
        super.method_6125(speed);
        method_5930(speed);
    }
    public class_1408 method_5942() { return navigation; }
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 reason, class_1315 data) { return data; }
    public void method_5952(boolean value) { canPickUpLoot = value; }
    protected void method_5958(class_3218 world) { }
    protected void method_5959() { }
    public class_1335 method_5962() { return field_6207; }
    protected void method_5964(class_5819 random, class_1266 difficulty) { }
    public int method_5970() { return 80; }
    public void method_5971() { persistent = true; }
    public boolean method_5974(double distanceSquared) { return true; }
    public int method_5978() { return 40; }
    public boolean method_5979(class_1936 world, class_3730 reason) { return true; }
    public void method_5980(class_1309 target) { this.target = target; }
    @Override public class_1309 method_5968() { return target; }
    public class_1333 method_5988() { return lookControl; }
    public class_1269 method_5992(class_1657 player, class_1268 hand) { return class_1269.field_5811; }
    public class_1334 method_5993() { return jumpControl; }
    protected class_3414 method_5994() { return null; }
    @Override public void method_5946(class_1304 slot, float chance) { }

    /** The AI of a tick on the server: targets, goals, navigation, the mob's own tick, then the controls. */
    @Override public void method_6007() {
        if (method_37908() instanceof class_3218 world && !method_6062() && !aiDisabled) {
            if (target != null && (!target.method_5805() || target.method_31481())) target = null;
            field_6185.tick();
            field_6201.tick();
            navigation.tick();
            method_5958(world);
            tickLeash();
            field_6207.method_6240();
            jumpControl.tick();
            if (field_6250 != 0) walk(field_6250);
        }
        super.method_6007();
    }

    /**
     * A step along the yaw, as the mob's velocity for this tick's move: blocks in the way stop it (and set
     * field_5976), unless they are low enough to step up onto (the step height attribute) with room above.
     */
    private void walk(float distance) {
        double rad = Math.toRadians(method_36454());
        double dx = -Math.sin(rad) * distance, dz = Math.cos(rad) * distance;
        class_238 moved = method_5829().method_989(dx, 0, dz);
        double top = highestSolid(moved);
        class_243 v = method_18798();
        if (top > method_23318()) {
            double lift = top - method_23318();
            if (lift > method_45325(class_5134.field_47761) || highestSolid(moved.method_989(0, lift, 0)) > top) {
                field_5976 = true;
                method_18800(0, v.field_1351, 0);
                return;
            }
            method_5814(method_23317(), top, method_23321());
        }
        field_5976 = false;
        method_18800(dx, v.field_1351, dz);
        field_42108.update(distance);
    }

    /** The top of the highest colliding block the box overlaps, or minus infinity when it is clear. */
    double highestSolid(class_238 box) {
        class_1937 world = method_37908();
        double top = Double.NEGATIVE_INFINITY;
        for (class_2338 pos : class_2338.method_10097(class_2338.method_49637(box.field_1323, box.field_1322 + 1.0E-4, box.field_1321),
                class_2338.method_49637(box.field_1320 - 1.0E-4, box.field_1325 - 1.0E-4, box.field_1324 - 1.0E-4))) {
            if (!world.method_8320(pos).method_26220(world, pos).method_1110()) top = Math.max(top, pos.method_10264() + 1.0);
        }
        return top;
    }
}
