/* Stand-in for Minecraft's ExperienceOrbEntity (entity/ExperienceOrbEntity): experience lying in the world, taken by the first player who comes near. */
package net.minecraft;

public class class_1303 extends class_1297 {
    private int amount;

    protected class_1303() { }
    public class_1303(class_1937 world, double x, double y, double z, int amount) {
        super(null, world);
        this.amount = amount;
        method_5814(x, y, z);
    }
    public int amount() { return amount; }
    /** Drops the amount of experience as an orb at the position. */
    public static void method_31493(class_3218 world, class_243 pos, int amount) {
        if (amount > 0) world.method_8649(new class_1303(world, pos.field_1352, pos.field_1351, pos.field_1350, amount));
    }
    /** It drifts toward the nearest player within 8 blocks, who takes it once within a block and a half. */
    @Override public void method_5773() {
        super.method_5773();
        if (method_31481() || method_37908() == null) return;
        class_1657 player = method_37908().method_8604(method_23317(), method_23318(), method_23321(), 8.0, e -> !e.method_7325());
        if (player == null) return;
        class_243 to = player.method_19538().method_1020(method_19538());
        if (to.method_1033() > 1.5) {
            class_243 step = to.method_1029().method_1021(Math.min(0.5, to.method_1033()));
            method_5814(method_23317() + step.field_1352, method_23318() + step.field_1351, method_23321() + step.field_1350);
        } else {
            player.addExperience(amount);
            method_31472();
        }
    }
}
