/* Stand-in for Minecraft's ItemPlacementContext (item/ItemPlacementContext). */
package net.minecraft;

public class class_1750 extends class_1838 {
    protected class_1750() { }
    public static class_1750 method_16355(class_1750 a0, class_2338 a1, class_2350 a2) { return null; }
    public class_2350 method_7715() { return null; }
    public boolean method_7717() { return false; }
    public class_2350[] method_7718() { return null; }
}
