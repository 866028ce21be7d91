/* Stand-in for Minecraft's SinglePoolElement (structure/pool/SinglePoolElement). */
package net.minecraft;

public class class_3781 extends class_3784 {
    protected class_3781() { }
    public class_2960 method_67689() { return null; }
}
