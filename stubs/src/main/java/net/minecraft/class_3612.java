/* Stand-in for Minecraft's Fluids (fluid/Fluids). */
package net.minecraft;

public class class_3612 {
    protected class_3612() { }
    public static class_3609 field_15910 = class_2378.method_10230(class_7923.FLUID, class_2960.method_60656("water"), new class_3609());
}
