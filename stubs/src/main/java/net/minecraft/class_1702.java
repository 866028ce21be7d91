/* Stand-in for Minecraft's HungerManager: food level and saturation, each capped as the game caps them. */
package net.minecraft;

public class class_1702 {
    private int foodLevel = 20;
    private float saturationLevel = 5.0f;

    public class_1702() { }
    public void method_7580(int level) { foodLevel = level; }
    public void method_7581(float level) { saturationLevel = level; }
    public void method_7585(int food, float saturation) {
        foodLevel = class_3532.method_15340(food + foodLevel, 0, 20);
        saturationLevel = class_3532.method_15363(saturation + saturationLevel, 0.0f, foodLevel);
    }
    public int method_7586() { return foodLevel; }
    public float saturation() { return saturationLevel; }
    public void eat(class_4174 food) { method_7585(food.nutrition(), food.saturation()); }
}
