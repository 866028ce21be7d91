/* Stand-in for Minecraft's TemptGoal (entity/ai/goal/TemptGoal): follows the nearest player within 10 blocks who holds what tempts it. */
package net.minecraft;

public class class_1391 extends class_1352 {
    private class_1314 mob;
    private double speed;
    private java.util.function.Predicate<class_1799> food;
    private class_1657 player;
    private int cooldown;

    protected class_1391() { }
    /**
     * canBeScared is ignored in this stub; in Minecraft it makes the mob give up when the tempting
     * player moves too abruptly.
     */
    public class_1391(class_1314 mob, double speed, java.util.function.Predicate<class_1799> food, boolean canBeScared) {
        this.mob = mob;
        this.speed = speed;
        this.food = food;
        method_6265(java.util.EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    private boolean tempts(class_1297 e) {
        return e instanceof class_1657 p && (food.test(p.method_6047()) || food.test(p.method_6079()));
    }
    @Override public boolean method_6264() {
        if (cooldown > 0) {
            cooldown--;
            return false;
        }
        player = mob.method_37908().method_8604(mob.method_23317(), mob.method_23318(), mob.method_23321(), 10.0, e -> class_1301.field_6156.test(e) && tempts(e));
        return player != null;
    }
    @Override public boolean method_6266() { return player != null && player.method_5805() && tempts(player) && mob.method_5858(player) < 100.0; }
    @Override public void method_6270() {
        player = null;
        mob.method_5942().method_6340();
        cooldown = 100;
    }
    @Override public void method_6268() {
        mob.method_5988().method_6226(player, 30.0f, 40.0f);
        if (mob.method_5858(player) < 6.25) mob.method_5942().method_6340();
        else mob.method_5942().method_6335(player, speed);
    }
}
