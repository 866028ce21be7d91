/* Stand-in for Minecraft's FollowParentGoal (entity/ai/goal/FollowParentGoal): a baby keeps near the closest grown animal of its kind. */
package net.minecraft;

public class class_1353 extends class_1352 {
    private class_1429 animal;
    private double speed;
    private class_1429 parent;
    private int delay;

    protected class_1353() { }
    public class_1353(class_1429 animal, double speed) {
        this.animal = animal;
        this.speed = speed;
    }

    @Override public boolean method_6264() {
        if (!animal.method_6109()) return false;
        parent = null;
        double best = Double.MAX_VALUE;
        for (class_1429 other : animal.method_37908().method_8390(class_1429.class, animal.method_5829().method_1009(8.0, 4.0, 8.0),
                e -> e.getClass() == animal.getClass() && !e.method_6109())) {
            double d = animal.method_5858(other);
            if (d < best) {
                best = d;
                parent = other;
            }
        }
        return parent != null && best >= 9.0;
    }
    @Override public boolean method_6266() {
        if (!animal.method_6109() || !parent.method_5805()) return false;
        double d = animal.method_5858(parent);
        return d >= 9.0 && d <= 256.0;
    }
    @Override public void method_6269() { delay = 0; }
    @Override public void method_6270() { parent = null; }
    @Override public void method_6268() {
        if (--delay <= 0) {
            // Always 10 ticks in this stub; Minecraft passes 10 through getTickCount, which halves
            // it for goals that do not run every tick.
            delay = 10;
            animal.method_5942().method_6335(parent, speed);
        }
    }
}
