/* Stand-in for Minecraft's StructureContext (structure/StructureContext). */
package net.minecraft;

public class class_6625 {
    protected class_6625() { }
}
