/* Stand-in for Minecraft's AnimalMateGoal (entity/ai/goal/AnimalMateGoal): an animal in love walks to a mate in love nearby, and after a while they breed. */
package net.minecraft;

public class class_1341 extends class_1352 {
    private class_1429 animal;
    private double speed;
    private class_1429 mate;
    private int timer;

    protected class_1341() { }
    public class_1341(class_1429 animal, double speed) {
        this.animal = animal;
        this.speed = speed;
        method_6265(java.util.EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override public boolean method_6264() {
        if (!animal.isInLove()) return false;
        mate = null;
        double best = Double.MAX_VALUE;
        for (class_1429 other : animal.method_37908().method_8390(class_1429.class, animal.method_5829().method_1014(8.0), animal::canBreedWith)) {
            double d = animal.method_5858(other);
            if (d < best) {
                best = d;
                mate = other;
            }
        }
        return mate != null;
    }
    @Override public boolean method_6266() { return mate.method_5805() && mate.isInLove() && timer < 60; }
    @Override public void method_6269() { timer = 0; }
    @Override public void method_6270() {
        mate = null;
        timer = 0;
    }
    @Override public void method_6268() {
        animal.method_5988().method_6226(mate, 10.0f, 40.0f);
        animal.method_5942().method_6335(mate, speed);
        timer++;
        // Minecraft breeds within a flat 3 blocks; this stub widens that reach by both animals'
        // widths.
        double reach = animal.method_17681() + mate.method_17681() + 3.0;
        if (timer >= 60 && animal.method_5858(mate) < reach * reach && animal.method_37908() instanceof class_3218 world) animal.breed(world, mate);
    }
}
