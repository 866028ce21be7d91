/* Stand-in for Minecraft's StatusEffectInstance (entity/effect/StatusEffectInstance). */
package net.minecraft;

public class class_1293 {
    protected class_1293() { }
    public class_1293(class_6880<class_1291> effect) { }
    public class_1293(class_6880<class_1291> effect, int duration) { }
    public class_1293(class_6880<class_1291> effect, int duration, int amplifier) { }
    public class_1293(class_6880<class_1291> effect, int duration, int amplifier, boolean ambient, boolean visible) { }
    public class_1293(class_6880<class_1291> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) { }
    public class_1293(class_1293 other) { }
    public boolean method_48559() { return false; }
    public boolean method_55654(class_6880<class_1291> effect) { return false; }
    public int method_5578() { return 0; }
    public class_6880<class_1291> method_5579() { return null; }
    public int method_5584() { return 0; }
    public java.lang.String method_5586() { return null; }
}
