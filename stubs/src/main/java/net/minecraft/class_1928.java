/* Stand-in for Minecraft's GameRules (world/GameRules). */
package net.minecraft;

public class class_1928 {
    protected class_1928() { }
    public static class_1928.class_4313 field_19388 = new class_1928.class_4313();
    public boolean method_8355(class_1928.class_4313 a0) { return false; }
    public static class class_4313 {
        protected class_4313() { }
    }
}
