/* Stand-in for Minecraft's StructureTemplateManager: structure templates by id; none ship, so none are found. */
package net.minecraft;

public class class_3485 {
    public static final class_3485 INSTANCE = new class_3485();

    protected class_3485() { }
    public java.util.Optional<class_3499> method_15094(class_2960 id) { return java.util.Optional.empty(); }
}
