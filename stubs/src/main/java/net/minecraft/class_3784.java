/* Stand-in for Minecraft's StructurePoolElement (structure/pool/StructurePoolElement): an element of a pool, with its projection. */
package net.minecraft;

public class class_3784 {
    private final class_3785.class_3786 projection;
    protected class_3784() { this(null); }
    protected class_3784(class_3785.class_3786 projection) { this.projection = projection; }
    public class_3785.class_3786 method_16624() { return projection; }
}
