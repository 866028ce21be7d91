/* Stand-in for Minecraft's BlockTags (registry/tag/BlockTags). */
package net.minecraft;

public class class_3481 {
    protected class_3481() { }
    public static class_6862<class_2248> field_15462 = null;
    public static class_6862<class_2248> field_15466 = null;
    public static class_6862<class_2248> field_15467 = null;
    public static class_6862<class_2248> field_15475 = null;
    public static class_6862<class_2248> field_15503 = null;
    public static class_6862<class_2248> field_15504 = null;
    public static class_6862<class_2248> field_16584 = null;
    public static class_6862<class_2248> field_20341 = null;
    public static class_6862<class_2248> field_21952 = null;
    public static class_6862<class_2248> field_23799 = null;
    public static class_6862<class_2248> field_29822 = null;
    public static class_6862<class_2248> field_36265 = null;
    public static class_6862<class_2248> field_44470 = null;
}
