/* Stand-in for Minecraft's NoPenaltyTargeting (entity/ai/NoPenaltyTargeting): a spot for the mob to walk to, here one straight away from a position. */
package net.minecraft;

public class class_5532 {
    protected class_5532() { }
    /** The spot the horizontal range away from pos, beyond the mob, at the mob's height; null when the mob stands on pos. */
    public static class_243 method_31511(class_1314 mob, int horizontalRange, int verticalRange, class_243 pos) {
        class_243 away = mob.method_19538().method_1020(pos).method_18805(1, 0, 1);
        if (away.method_1027() < 1.0E-6) return null;
        away = away.method_1029().method_1021(horizontalRange);
        return new class_243(mob.method_23317() + away.field_1352, mob.method_23318(), mob.method_23321() + away.field_1350);
    }
}
