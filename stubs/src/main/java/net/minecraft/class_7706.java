/* Stand-in for Minecraft's ItemGroups (item/ItemGroups): the vanilla creative tabs, registered so their entries can be built. */
package net.minecraft;

public class class_7706 {
    protected class_7706() { }
    private static class_5321<class_1761> vanilla(String id) {
        class_5321<class_1761> key = class_5321.method_29179(class_7924.field_44688, class_2960.method_60656(id));
        class_1761 group = new class_1761();
        group.displayName = class_2561.method_43471("itemGroup." + id);
        class_2378.method_39197(class_7923.field_44687, key, group);
        return key;
    }
    public static final class_5321<class_1761> field_40202 = vanilla("combat");
    public static final class_5321<class_1761> field_41060 = vanilla("tools");
    public static final class_5321<class_1761> field_41061 = vanilla("food_and_drink");
}
