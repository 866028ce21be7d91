/* Stand-in for Minecraft's StatusEffectInstance: an effect with its duration (-1 for ever) and amplifier. */
package net.minecraft;

/**
 * Keeps no weaker effect hidden under this one, unlike the game's instance, which falls back to it
 * when this one ends.
 */
public class class_1293 {
    private final class_6880<class_1291> effect;
    private int duration;
    private final int amplifier;
    private final boolean ambient;
    private final boolean visible;
    private final boolean showIcon;

    public class_1293(class_6880<class_1291> effect) { this(effect, 0, 0); }
    public class_1293(class_6880<class_1291> effect, int duration) { this(effect, duration, 0); }
    public class_1293(class_6880<class_1291> effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }
    public class_1293(class_6880<class_1291> effect, int duration, int amplifier, boolean ambient, boolean visible) { this(effect, duration, amplifier, ambient, visible, visible); }
    public class_1293(class_6880<class_1291> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
    }
    public class_1293(class_1293 other) { this(other.effect, other.duration, other.amplifier, other.ambient, other.visible, other.showIcon); }

    public boolean method_48559() { return duration == -1; }
    public boolean method_55654(class_6880<class_1291> other) { return effect.equals(other) || effect.comp_349() == other.comp_349(); }
    public int method_5578() { return amplifier; }
    public class_6880<class_1291> method_5579() { return effect; }
    public int method_5584() { return duration; }
    public String method_5586() { return effect.comp_349().method_5567(); }

    /** One tick: the effect's update when due, then a tick off the duration; false once it has run out. */
    public boolean update(class_1309 entity) {
        if (duration == 0) return false;
        if (entity.method_37908() instanceof class_3218 world && effect.comp_349().method_5552(duration, amplifier)) {
            if (!effect.comp_349().method_5572(world, entity, amplifier)) return false;
        }
        if (duration > 0) duration--;
        return duration != 0;
    }

    /**
     * Always shows the level; the game's string drops it at level one and notes hidden particles
     * or icon.
     */
    @Override public String toString() { return method_5586() + " x" + (amplifier + 1) + ", Duration: " + duration; }
}
