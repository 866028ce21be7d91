/* Stand-in for Minecraft's Goal (entity/ai/goal/Goal). */
package net.minecraft;

public class class_1352 {
    protected class_1352() { }
    public boolean method_38846() { return false; }
    public boolean method_6264() { return false; }
    public void method_6265(java.util.EnumSet a0) { }
    public boolean method_6266() { return false; }
    public boolean method_6267() { return false; }
    public void method_6268() { }
    public void method_6269() { }
    public void method_6270() { }
    public java.util.EnumSet method_6271() { return null; }
    public enum class_4134 {
        field_18405, field_18406, field_18407, field_18408;
    }
}
