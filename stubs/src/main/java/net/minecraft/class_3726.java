/* Stand-in for Minecraft's ShapeContext (block/ShapeContext): who asks for a shape; the stand-in has one, "absent". */
package net.minecraft;

public interface class_3726 {
    class_3726 ABSENT = new class_3726() { };

    static class_3726 absent() { return ABSENT; }
}
