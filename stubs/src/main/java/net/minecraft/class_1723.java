/* Stand-in for a Minecraft type (class_1723) the mod only names. */
package net.minecraft;

public class class_1723 extends class_1703 {
    protected class_1723() { }
    public class_8566 method_29281() { return null; }
}
