/* Stand-in for Minecraft's Goal (entity/ai/goal/Goal): one thing a mob may do, with the controls it takes. */
package net.minecraft;

import java.util.EnumSet;

public class class_1352 {
    private EnumSet<class_1352.class_4134> controls = EnumSet.noneOf(class_1352.class_4134.class);

    protected class_1352() { }
    public boolean method_38846() { return false; }
    public boolean method_6264() { return false; }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void method_6265(java.util.EnumSet controls) { this.controls = EnumSet.copyOf((EnumSet<class_1352.class_4134>) controls); }
    public boolean method_6266() { return method_6264(); }
    public boolean method_6267() { return true; }
    public void method_6268() { }
    public void method_6269() { }
    public void method_6270() { }
    public java.util.EnumSet<class_1352.class_4134> method_6271() { return controls; }
    /** Move, look, jump, target. */
    public enum class_4134 {
        field_18405, field_18406, field_18407, field_18408;
    }
}
