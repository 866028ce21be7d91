/* Stand-in for Minecraft's FlyingItemEntityRenderer (client/render/entity/FlyingItemEntityRenderer). */
package net.minecraft;

public class class_953<T extends class_1297 & class_3856> extends class_897<T, class_10017> {
    protected class_953() { }
    public class_953(class_5617.class_5618 context) { super(context); }
    public class_953(class_5617.class_5618 context, float scale, boolean lit) { }
}
