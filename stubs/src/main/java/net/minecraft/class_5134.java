/* Stand-in for Minecraft's EntityAttributes (entity/attribute/EntityAttributes). */
package net.minecraft;

public class class_5134 {
    protected class_5134() { }
    /**
     * Each attribute gets only a name and a default, with none of the lower and upper bounds the
     * game's clamped attributes carry.
     */
    private static class_6880<class_1320> register(String id, double fallback) {
        return class_2378.method_47985(class_7923.ATTRIBUTE, class_2960.method_60656(id), new class_1320("attribute.name." + id, fallback));
    }
    public static class_6880<class_1320> field_23716 = register("max_health", 20);
    public static class_6880<class_1320> field_23717 = register("follow_range", 32);
    public static class_6880<class_1320> field_23718 = register("knockback_resistance", 0);
    public static class_6880<class_1320> field_23719 = register("movement_speed", 0.7);
    public static class_6880<class_1320> field_23721 = register("attack_damage", 2);
    public static class_6880<class_1320> field_23722 = register("attack_knockback", 0);
    public static class_6880<class_1320> field_23723 = register("attack_speed", 4);
    public static class_6880<class_1320> field_23724 = register("armor", 0);
    public static class_6880<class_1320> field_23725 = register("armor_toughness", 0);
    public static class_6880<class_1320> field_47758 = register("block_interaction_range", 4.5);
    public static class_6880<class_1320> field_47759 = register("entity_interaction_range", 3);
    public static class_6880<class_1320> field_47760 = register("scale", 1);
    public static class_6880<class_1320> field_47761 = register("step_height", 0.6);
    public static class_6880<class_1320> field_49076 = register("block_break_speed", 1);
    public static class_6880<class_1320> field_49079 = register("safe_fall_distance", 3);
}
