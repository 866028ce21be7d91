/* Stand-in for Minecraft's PathAwareEntity (entity/mob/PathAwareEntity). */
package net.minecraft;

public class class_1314 extends class_1308 {
    protected class_1314() { }
    public class_1314(class_1299<? extends class_1314> type, class_1937 world) { super(type, world); }
    public float method_6144(class_2338 a0, class_4538 a1) { return 0; }
}
