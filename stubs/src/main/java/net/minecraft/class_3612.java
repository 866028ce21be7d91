/* Stand-in for Minecraft's Fluids (fluid/Fluids). */
package net.minecraft;

public class class_3612 {
    protected class_3612() { }
    public static class_3609 field_15910 = null;
}
