/* Stand-in for Minecraft's MinecraftClient (client/MinecraftClient). */
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    protected class_310() { }
    public class_638 field_1687;
    public class_315 field_1690;
    public class_746 field_1724;
    public class_636 field_1761;
    public class_1144 method_1483() { return null; }
    public void method_1507(class_437 a0) { }
    public static class_310 method_1551() { return INSTANCE; }
}
