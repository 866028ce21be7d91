/* Stand-in for Minecraft's DamageTypes (entity/damage/DamageTypes). */
package net.minecraft;

public class class_8111 {
    protected class_8111() { }
    public static class_5321 field_44869 = null;
}
