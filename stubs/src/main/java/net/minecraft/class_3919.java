/* Stand-in for Minecraft's ArrayPropertyDelegate (screen/ArrayPropertyDelegate). */
package net.minecraft;

public class class_3919 implements class_3913 {
    protected class_3919() { }
    public class_3919(int size) { }
}
