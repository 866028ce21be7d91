/* Stand-in for Minecraft's NbtComponent (component/type/NbtComponent). */
package net.minecraft;

public class class_9279 {
    protected class_9279() { }
    public static class_9279 method_57456(class_2487 a0) { return null; }
    public class_2487 method_57461() { return null; }
}
