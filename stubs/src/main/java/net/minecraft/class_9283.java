/* Stand-in for Minecraft's FireworkExplosionComponent (component/type/FireworkExplosionComponent). */
package net.minecraft;

public class class_9283 {
    protected class_9283() { }
    /**
     * Ignores its arguments, unlike the game.
     */
    public class_9283(class_9283.class_1782 shape, it.unimi.dsi.fastutil.ints.IntList colors, it.unimi.dsi.fastutil.ints.IntList fadeColors, boolean hasTrail, boolean hasTwinkle) { }
    public enum class_1782 {
        field_7970, field_7973, field_7977;
    }
}
