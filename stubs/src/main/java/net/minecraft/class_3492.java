/* Stand-in for Minecraft's StructurePlacementData (structure/StructurePlacementData): how a template is turned, mirrored and clipped when placed. */
package net.minecraft;

public class class_3492 {
    private class_2470 rotation = class_2470.field_11467;
    private class_2415 mirror = class_2415.field_11302;
    private class_3341 boundingBox;
    private boolean ignoreEntities;

    public class_3492() { }
    public class_3492 method_15123(class_2470 rotation) { this.rotation = rotation; return this; }
    public class_3492 method_15125(class_2415 mirror) { this.mirror = mirror; return this; }
    public class_3492 method_15126(class_3341 box) { this.boundingBox = box; return this; }
    public class_3492 method_15131(boolean ignore) { this.ignoreEntities = ignore; return this; }
    public class_2470 rotation() { return rotation; }
    public class_2415 mirror() { return mirror; }
    /** Only blocks inside this box are placed; null places them all. */
    public class_3341 boundingBox() { return boundingBox; }
    public boolean ignoreEntities() { return ignoreEntities; }
}
