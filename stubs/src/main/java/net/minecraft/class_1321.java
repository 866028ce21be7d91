/* Stand-in for Minecraft's TameableEntity (entity/passive/TameableEntity). */
package net.minecraft;

public class class_1321 extends class_1429 implements class_8046 {
    protected class_1321() { }
    public class_1321(class_1299<? extends class_1321> type, class_1937 world) { super(type, world); }
    public void method_6170(class_1657 a0) { }
    public boolean method_6171(class_1309 a0) { return false; }
    public void method_6173(boolean a0, boolean a1) { }
    public boolean method_6181() { return false; }
    protected java.util.UUID ownerReference;
    public java.util.UUID method_66287() { return ownerReference; }
    public void method_66288(java.util.UUID owner) { this.ownerReference = owner; }
}
