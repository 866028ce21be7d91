/* Stand-in for Minecraft's EntityAttributes (entity/attribute/EntityAttributes). */
package net.minecraft;

public class class_5134 {
    protected class_5134() { }
    public static class_6880<class_1320> field_23716 = null;
    public static class_6880<class_1320> field_23717 = null;
    public static class_6880<class_1320> field_23718 = null;
    public static class_6880<class_1320> field_23719 = null;
    public static class_6880<class_1320> field_23721 = null;
    public static class_6880<class_1320> field_23722 = null;
    public static class_6880<class_1320> field_23723 = null;
    public static class_6880<class_1320> field_23724 = null;
    public static class_6880<class_1320> field_23725 = null;
    public static class_6880<class_1320> field_47758 = null;
    public static class_6880<class_1320> field_47759 = null;
    public static class_6880<class_1320> field_47760 = null;
    public static class_6880<class_1320> field_47761 = null;
    public static class_6880<class_1320> field_49076 = null;
    public static class_6880<class_1320> field_49079 = null;
}
