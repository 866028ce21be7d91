/* Stand-in for a Minecraft type (class_922) the mod only names. */
package net.minecraft;

public class class_922<T extends class_1309, S extends class_10042, M extends class_583<? super S>> extends class_897<T, S> {
    protected class_922() { }
    public class_922(class_5617.class_5618 context, M model, float shadowRadius) { }
    public class_2960 method_3885(class_10042 a0) { return null; }
    protected void method_4042(class_10042 a0, class_4587 a1) { }
    public boolean method_4046(class_3887 a0) { return false; }
}
