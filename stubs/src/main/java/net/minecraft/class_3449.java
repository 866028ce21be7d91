/* Stand-in for Minecraft's StructureStart (structure/StructureStart). */
package net.minecraft;

public class class_3449 {
    protected class_3449() { }
    public java.util.List<class_3443> method_14963() { return null; }
    public class_3195 method_16656() { return null; }
    public boolean method_16657() { return false; }
}
