/* Stand-in for Minecraft's StructurePieceType (structure/StructurePieceType). */
package net.minecraft;

public class class_3773 {
    protected class_3773() { }
    public static class class_6615 {
        protected class_6615() { }
    }
}
