/* Stand-in for Minecraft's StatusEffect (entity/effect/StatusEffect). */
package net.minecraft;

public class class_1291 {
    private final class_4081 category;
    private final int color;
    private final java.util.Map<class_6880<class_1320>, class_1322> modifiers = new java.util.LinkedHashMap<>();

    protected class_1291() { this(class_4081.field_18272, 0); }
    public class_1291(class_4081 category, int color) { this.category = category; this.color = color; }
    /**
     * The particle argument is dropped here; the game keeps it for the effect's particles.
     */
    public class_1291(class_4081 category, int color, class_2394 particleEffect) { this(category, color); }
    public class_4081 method_18792() { return category; }
    public int color() { return color; }
    /** Whether the update effect runs this tick; plain effects never update. */
    public boolean method_5552(int duration, int amplifier) { return false; }
    public class_1291 method_5566(class_6880<class_1320> attribute, class_2960 id, double amount, class_1322.class_1323 operation) {
        modifiers.put(attribute, new class_1322(id, amount, operation));
        return this;
    }
    /** The attribute modifiers this effect puts on while active, scaled by the amplifier as the game scales them. */
    public void applyModifiers(class_1309 entity, int amplifier) {
        modifiers.forEach((attr, m) -> {
            class_1324 inst = entity.method_5996(attr);
            if (inst != null) inst.method_26835(new class_1322(m.id(), m.value() * (amplifier + 1), m.operation()));
        });
    }
    public void removeModifiers(class_1309 entity) {
        modifiers.forEach((attr, m) -> {
            class_1324 inst = entity.method_5996(attr);
            if (inst != null) inst.method_6200(m.id());
        });
    }
    public String method_5567() {
        class_2960 id = class_7923.field_41174.method_10221(this);
        return id == null ? "effect.unregistered" : "effect." + id.method_12836() + "." + id.method_12832();
    }
    public boolean method_5572(class_3218 world, class_1309 entity, int amplifier) { return true; }
    public boolean method_5573() { return category == class_4081.field_18271; }
}
