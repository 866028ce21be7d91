/* Stand-in for Minecraft's DyedColorComponent (component/type/DyedColorComponent). */
package net.minecraft;

public class class_9282 {
    protected class_9282() { }
    public class_9282(int rgb) { }
}
