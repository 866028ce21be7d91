/* Stand-in for Minecraft's SwimGoal (entity/ai/goal/SwimGoal): keeps the mob jumping up while it is in water. */
package net.minecraft;

public class class_1347 extends class_1352 {
    private class_1308 mob;

    protected class_1347() { }
    public class_1347(class_1308 mob) {
        this.mob = mob;
        method_6265(java.util.EnumSet.of(class_1352.class_4134.field_18407));
    }

    @Override public boolean method_6264() { return mob.method_5799(); }
    @Override public boolean method_38846() { return true; }
    /** Most ticks in water, a jump. */
    @Override public void method_6268() {
        if (mob.method_59922().method_43057() < 0.8f) mob.method_5993().method_6233();
    }
}
