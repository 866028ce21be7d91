/* Stand-in for Minecraft's LookAroundGoal (entity/ai/goal/LookAroundGoal): now and then turns the head to a random side for a while. */
package net.minecraft;

public class class_1376 extends class_1352 {
    private class_1308 mob;
    private float yaw;
    private int lookTime;

    protected class_1376() { }
    public class_1376(class_1308 mob) {
        this.mob = mob;
        method_6265(java.util.EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override public boolean method_6264() { return mob.method_59922().method_43057() < 0.02f; }
    @Override public boolean method_6266() { return lookTime >= 0; }
    @Override public void method_6269() {
        yaw = mob.method_59922().method_43057() * 360.0f - 180.0f;
        lookTime = 20 + mob.method_59922().method_43048(20);
    }
    @Override public void method_6268() {
        lookTime--;
        mob.field_6241 = yaw;
    }
}
