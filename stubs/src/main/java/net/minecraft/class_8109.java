/* Stand-in for a Minecraft type (class_8109) the mod only names. */
package net.minecraft;

public class class_8109 {
    protected class_8109() { }
    public class_1282 method_48794() { return null; }
    public class_1282 method_48795(class_5321<class_8110> key) { return null; }
    public class_1282 method_48799(class_1297 a0, class_1297 a1) { return null; }
    public class_1282 method_48812(class_1309 a0) { return null; }
    public class_1282 method_48815(class_1297 a0, class_1297 a1) { return null; }
    public class_1282 method_48820() { return null; }
    public class_1282 method_48835() { return null; }
    public class_1282 method_48837() { return null; }
}
