/* Stand-in for Minecraft's StructurePlacementData (structure/StructurePlacementData). */
package net.minecraft;

public class class_3492 {
    public class_3492() { }
    public class_3492 method_15123(class_2470 a0) { return null; }
    public class_3492 method_15125(class_2415 a0) { return null; }
    public class_3492 method_15126(class_3341 a0) { return null; }
    public class_3492 method_15131(boolean a0) { return null; }
}
