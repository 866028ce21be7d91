/* Stand-in for Minecraft's StructureAccessor (world/gen/StructureAccessor). */
package net.minecraft;

public class class_5138 {
    protected class_5138() { }
    public java.util.List<class_3449> method_41035(class_1923 pos, java.util.function.Predicate<class_3195> predicate) { return null; }
    public class_3449 method_41413(class_2338 pos, java.util.function.Predicate<class_6880<class_3195>> predicate) { return null; }
}
