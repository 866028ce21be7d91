/* Stand-in for a Minecraft type (class_1144) the mod only names. */
package net.minecraft;

public class class_1144 {
    protected class_1144() { }
    public void method_4873(class_1113 a0) { }
}
