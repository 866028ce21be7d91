/* Stand-in for Minecraft's StructurePiecesCollector (structure/StructurePiecesCollector): gathers the pieces a structure lays out. */
package net.minecraft;

public class class_6626 {
    private final java.util.List<class_3443> pieces = new java.util.ArrayList<>();
    public class_6626() { }
    public void method_35462(class_3443 piece) { pieces.add(piece); }
    public java.util.List<class_3443> pieces() { return pieces; }
}
