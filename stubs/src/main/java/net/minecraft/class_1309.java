/* Stand-in for Minecraft's LivingEntity (entity/LivingEntity). */
package net.minecraft;

public class class_1309 extends class_1297 implements class_9460 {
    protected class_1309() { }
    public class_1309(class_1299<? extends class_1309> type, class_1937 world) { super(type, world); }
    public class_8080 field_42108;
    public float field_6212;
    public int field_6213;
    public int field_6235;
    public float field_6241;
    public float field_6250;
    public boolean field_6272;
    public float field_6283;
    public boolean method_18395(class_1309 a0) { return false; }
    public class_1799 method_18808(class_1799 a0) { return null; }
    public void method_26082(class_1293 a0, class_1297 a1) { }
    public boolean method_29504() { return false; }
    public boolean method_37222(class_1293 a0, class_1297 a1) { return false; }
    public double method_45325(class_6880<class_1320> attribute) { return 0; }
    protected void method_49481(class_1657 a0, class_243 a1) { }
    protected class_243 method_49482(class_1657 a0, class_243 a1) { return null; }
    protected float method_49485(class_1657 a0) { return 0; }
    public void method_5673(class_1304 a0, class_1799 a1) { }
    public boolean method_56992() { return false; }
    public class_1324 method_5996(class_6880<class_1320> attribute) { return null; }
    public class_1799 method_5998(class_1268 a0) { return null; }
    protected class_3414 method_6002() { return null; }
    public void method_6005(double a0, double a1, double a2) { }
    public void method_6007() { }
    protected class_3414 method_6011(class_1282 a0) { return null; }
    public void method_6015(class_1309 a0) { }
    public boolean method_6016(class_6880<class_1291> effect) { return false; }
    public float method_6017() { return 0; }
    public void method_6019(class_1268 a0) { }
    public void method_6025(float a0) { }
    public java.util.Collection<class_1293> method_6026() { return null; }
    public class_1799 method_6030() { return null; }
    public float method_6032() { return 0; }
    public void method_6033(float a0) { }
    public class_1799 method_6047() { return null; }
    public boolean method_6049(class_1293 a0) { return false; }
    public boolean method_6057(class_1297 a0) { return false; }
    public boolean method_6059(class_6880<class_1291> effect) { return false; }
    protected boolean method_6062() { return false; }
    public float method_6063() { return 0; }
    public class_1309 method_6065() { return null; }
    public class_1306 method_6068() { return null; }
    public void method_6078(class_1282 a0) { }
    public class_1799 method_6079() { return null; }
    public boolean method_6082(double a0, double a1, double a2, boolean a3) { return false; }
    public boolean method_6092(class_1293 a0) { return false; }
    protected void method_6099(class_3218 a0, class_1282 a1, boolean a2) { }
    public boolean method_6101() { return false; }
    public void method_6104(class_1268 a0) { }
    protected float method_6107() { return 0; }
    public boolean method_6109() { return false; }
    public class_1293 method_6112(class_6880<class_1291> effect) { return null; }
    public boolean method_6115() { return false; }
    public int method_6117() { return 0; }
    public class_1799 method_6118(class_1304 a0) { return null; }
    public boolean method_6121(class_3218 a0, class_1297 a1) { return false; }
    public void method_6122(class_1268 a0, class_1799 a1) { }
    public void method_6125(float a0) { }
    public class_1799 method_61420(class_1306 a0) { return null; }
}
