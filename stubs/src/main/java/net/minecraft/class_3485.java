/* Stand-in for Minecraft's StructureTemplateManager: structure templates by id, as loaded; none ship, so only those given to it are found. */
package net.minecraft;

public class class_3485 {
    public static final class_3485 INSTANCE = new class_3485();
    private final java.util.Map<class_2960, class_3499> templates = new java.util.HashMap<>();
    protected class_3485() { }
    public java.util.Optional<class_3499> method_15094(class_2960 id) { return java.util.Optional.ofNullable(templates.get(id)); }
    /** Takes a template under the id, as loading its file would. */
    public void put(class_2960 id, class_3499 template) { templates.put(id, template); }
}
