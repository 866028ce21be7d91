/* Stand-in for Minecraft's Entity (entity/Entity). */
package net.minecraft;

public class class_1297 implements class_5568, class_7265, class_1275, class_9015, net.fabricmc.fabric.api.attachment.v1.AttachmentTarget {
    protected class_1297() { }
    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }
    private class_1299<?> type;
    private class_1937 world;
    private java.util.UUID uuid = java.util.UUID.randomUUID();
    @Override public java.util.UUID method_5667() { return uuid; }
    public void setUuid(java.util.UUID uuid) { this.uuid = uuid; }
    public boolean field_5960;
    public class_5819 field_5974;
    public boolean field_5976;
    public float field_5982;
    public double field_5989;
    public boolean field_6007;
    public int field_6008;
    public class_2945 field_6011;
    public int field_6012;
    public float field_6017;
    public double field_6036;
    public boolean field_6037;
    public double field_6038;
    public class_2561 method_5476() { return class_1275.super.method_5476(); }
    public class_238 method_5829() { return null; }
    public float method_17681() { return 0; }
    public float method_17682() { return 0; }
    public class_243 method_18798() { return null; }
    public void method_18799(class_243 a0) { }
    public void method_18800(double a0, double a1, double a2) { }
    public class_243 method_19538() { return null; }
    public double method_23317() { return 0; }
    public double method_23318() { return 0; }
    public double method_23319() { return 0; }
    public double method_23320() { return 0; }
    public double method_23321() { return 0; }
    public double method_23322(double a0) { return 0; }
    public double method_23323(double a0) { return 0; }
    public double method_23325(double a0) { return 0; }
    public void method_24203(double a0, double a1, double a2) { }
    public boolean method_24828() { return false; }
    public class_243 method_24829(class_1309 a0) { return null; }
    public void method_24830(boolean a0) { }
    public void method_31472() { }
    public class_1923 method_31476() { return null; }
    public boolean method_31481() { return false; }
    public class_1297 method_31483() { return null; }
    public void method_32876(class_6880<class_5712> event) { }
    public class_243 method_33571() { return null; }
    public float method_36454() { return 0; }
    public float method_36455() { return 0; }
    public void method_36456(float a0) { }
    public class_1937 method_37908() { return world; }
    public class_5455 method_56673() { return method_37908().method_30349(); }
    public void method_38785() { }
    public boolean method_48105(class_3218 world, double x, double y, double z, java.util.Set<class_2709> flags, float yaw, float pitch, boolean resetCamera) { return false; }
    public boolean method_48155() { return false; }
    public class_8109 method_48923() { return null; }
    protected class_243 method_52533(class_1297 a0, class_4048 a1, float a2) { return null; }
    public boolean method_5624() { return false; }
    public boolean method_5626(class_1297 a0) { return false; }
    public class_3419 method_5634() { return null; }
    public void method_5636(float a0) { }
    public void method_5639(float a0) { }
    public class_1309 method_5642() { return null; }
    public void method_5644(class_1297 a0) { }
    public void method_5646() { }
    public void method_5650(class_1297.class_5529 a0) { }
    protected void method_5652(class_11372 view) { }
    public void method_5665(class_2561 a0) { }
    public class_1297 method_5668() { return null; }
    public java.util.List<class_1297> method_5685() { return null; }
    protected void method_5693(class_2945.class_9222 a0) { }
    public double method_5707(class_243 a0) { return 0; }
    public void method_5710(float a0, float a1) { }
    public void method_5711(byte a0) { }
    protected void method_5712(class_2338 a0, class_2680 a1) { }
    public boolean method_5715() { return false; }
    public class_243 method_5720() { return null; }
    public boolean method_5722(class_1297 a0) { return false; }
    public java.lang.Iterable<class_1297> method_5736() { return null; }
    public float method_5739(class_1297 a0) { return 0; }
    public void method_5742(class_3222 a0) { }
    public boolean method_5747(double a0, float a1, class_1282 a2) { return false; }
    protected void method_5749(class_11368 view) { }
    public float method_5751() { return 0; }
    public java.util.Set<String> method_5752() { return null; }
    public boolean method_5753() { return false; }
    public void method_5762(double a0, double a1, double a2) { }
    public boolean method_5765() { return false; }
    public void method_5772() { }
    public void method_5773() { }
    public class_1542 method_5775(class_3218 a0, class_1799 a1) { return null; }
    public boolean method_5782() { return false; }
    public void method_5783(class_3414 a0, float a1, float a2) { }
    public boolean method_5799() { return false; }
    public boolean method_5804(class_1297 a0) { return false; }
    public boolean method_5805() { return false; }
    public void method_5808(double a0, double a1, double a2, float a3, float a4) { }
    public boolean method_5810() { return false; }
    public void method_5814(double a0, double a1, double a2) { }
    protected boolean method_5818(class_1297 a0) { return false; }
    public void method_5837(class_3222 a0) { }
    public void method_5844(class_2680 a0, class_243 a1) { }
    public void method_5847(float a0) { }
    public void method_5848() { }
    public class_1297 method_5854() { return null; }
    public double method_5858(class_1297 a0) { return 0; }
    public void method_5859(double a0, double a1, double a2) { }
    public class_1299<?> method_5864() { return type; }
    protected void method_5865(class_1297 a0, class_1297.class_4738 a1) { }
    public boolean method_5873(class_1297 a0, boolean a1) { return false; }
    public class_5819 method_59922() { return null; }
    public class_1799 method_59958() { return null; }
    public float method_61414(float a0) { return 0; }
    public float method_61415(float a0) { return 0; }
    protected boolean method_61416(class_1297 a0) { return false; }
    public boolean method_64397(class_3218 a0, class_1282 a1, float a2) { return false; }
    public boolean method_64420(class_1282 a0, float a1) { return false; }
    public boolean method_7325() { return false; }
    public class_1297 method_61275(class_5454 target) { return null; }
    public interface class_4738 {
        void accept(class_1297 entity, double x, double y, double z);
    }
    public enum class_5529 {
        ;
    }
}
