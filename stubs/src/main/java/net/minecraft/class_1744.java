/* Stand-in for Minecraft's ArrowItem (item/ArrowItem). */
package net.minecraft;

public class class_1744 extends class_1792 implements class_9463 {
    protected class_1744() { }
    public class_1744(class_1792.class_1793 settings) { super(settings); }
    public class_1665 method_7702(class_1937 a0, class_1799 a1, class_1309 a2, class_1799 a3) { return null; }
}
