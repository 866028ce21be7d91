/* Stand-in for Minecraft's ProjectileEntityRenderer (client/render/entity/ProjectileEntityRenderer). */
package net.minecraft;

public class class_876<T extends class_1665, S extends class_9999> extends class_897<T, S> {
    protected class_876() { }
    public class_876(class_5617.class_5618 context) { super(context); }
    protected class_2960 method_4120(class_9999 a0) { return null; }
}
