/* Stand-in for Minecraft's BooleanProperty (state/property/BooleanProperty). */
package net.minecraft;

public class class_2746 extends class_2769<Boolean> {
    protected class_2746() { }
    public class_2746(String name) { }
    public static class_2746 method_11825(java.lang.String a0) { return null; }
}
