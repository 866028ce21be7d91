/* Stand-in for Minecraft's BlockTags (registry/tag/BlockTags). */
package net.minecraft;

/**
 * Unlike Minecraft's BlockTags, which declares many more tags and makes them final, this stub's
 * fields are not final and cover only these few.
 */
public class class_3481 {
    protected class_3481() { }
    private static class_6862<class_2248> of(String id) { return class_6862.method_40092(class_7924.field_41254, class_2960.method_60656(id)); }
    public static class_6862<class_2248> field_15462 = of("saplings");
    public static class_6862<class_2248> field_33715 = of("mineable/pickaxe");
    public static class_6862<class_2248> field_15466 = of("sand");
    public static class_6862<class_2248> field_15467 = of("ice");
    public static class_6862<class_2248> field_15475 = of("logs");
    public static class_6862<class_2248> field_15503 = of("leaves");
    public static class_6862<class_2248> field_15504 = of("fences");
    public static class_6862<class_2248> field_16584 = of("walls");
    public static class_6862<class_2248> field_20341 = of("crops");
    public static class_6862<class_2248> field_21952 = of("campfires");
    public static class_6862<class_2248> field_23799 = of("fire");
    public static class_6862<class_2248> field_29822 = of("dirt");
    public static class_6862<class_2248> field_36265 = of("terracotta");
    public static class_6862<class_2248> field_44470 = of("flowers");
}
