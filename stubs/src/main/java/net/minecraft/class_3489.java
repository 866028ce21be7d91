/* Stand-in for Minecraft's ItemTags (registry/tag/ItemTags). */
package net.minecraft;

public class class_3489 {
    protected class_3489() { }
    public static class_6862<class_1792> field_42612 = null;
    public static class_6862<class_1792> field_42615 = null;
    public static class_6862<class_1792> field_49933 = null;
    public static class_6862<class_1792> field_54061 = null;
}
