/* Stand-in for Minecraft's FoodComponent (component/type/FoodComponent): nutrition, saturation and whether it is always edible. */
package net.minecraft;

public record class_4174(int nutrition, float saturation, boolean canAlwaysEat) {
    public static class class_4175 {
        private int nutrition;
        private float saturationModifier;
        private boolean alwaysEdible;

        public class_4175() { }
        public class_4174.class_4175 method_19237(float modifier) { saturationModifier = modifier; return this; }
        public class_4174.class_4175 method_19238(int value) { nutrition = value; return this; }
        public class_4174.class_4175 method_19240() { alwaysEdible = true; return this; }
        /** Saturation is nutrition times the modifier times two, as the game counts it. */
        public class_4174 method_19242() { return new class_4174(nutrition, nutrition * saturationModifier * 2.0f, alwaysEdible); }
    }
}
