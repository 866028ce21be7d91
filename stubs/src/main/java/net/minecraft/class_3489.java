/* Stand-in for Minecraft's ItemTags (registry/tag/ItemTags). */
package net.minecraft;

/**
 * Unlike Minecraft's ItemTags, these fields are not final and cover only four tags.
 */
public class class_3489 {
    protected class_3489() { }
    private static class_6862<class_1792> of(String id) { return class_6862.method_40092(class_7924.field_41197, class_2960.method_60656(id)); }
    public static class_6862<class_1792> field_42612 = of("axes");
    public static class_6862<class_1792> field_42615 = of("shovels");
    public static class_6862<class_1792> field_49933 = of("cow_food");
    public static class_6862<class_1792> field_54061 = of("repairs_chain_armor");
}
