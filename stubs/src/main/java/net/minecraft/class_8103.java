/* Stand-in for Minecraft's DamageTypeTags (registry/tag/DamageTypeTags). */
package net.minecraft;

public class class_8103 {
    protected class_8103() { }
    public static class_6862<class_8110> field_42241 = null;
    public static class_6862<class_8110> field_42242 = null;
    public static class_6862<class_8110> field_42246 = null;
    public static class_6862<class_8110> field_42247 = null;
    public static class_6862<class_8110> field_42248 = null;
    public static class_6862<class_8110> field_42249 = null;
    public static class_6862<class_8110> field_42250 = null;
    public static class_6862<class_8110> field_42251 = null;
    public static class_6862<class_8110> field_56242 = null;
}
