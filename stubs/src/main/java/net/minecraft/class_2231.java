/* Stand-in for a Minecraft type (class_2231) the mod only names. */
package net.minecraft;

public class class_2231 extends class_2248 {
    protected class_2231() { }
    public class_2231(class_4970.class_2251 settings) { super(settings); }
    public class_238 field_9941;
    public int method_52210(class_1937 a0, class_238 a1, java.lang.Class a2) { return 0; }
    protected int method_9434(class_1937 a0, class_2338 a1) { return 0; }
    public int method_9435(class_2680 a0) { return 0; }
}
