/* Stand-in for Minecraft's StructurePool (structure/pool/StructurePool). */
package net.minecraft;

public class class_3785 {
    protected class_3785() { }
    public enum class_3786 {
        field_16687;
    }
}
