/* Stand-in for Minecraft's ItemGroups (item/ItemGroups). */
package net.minecraft;

public class class_7706 {
    protected class_7706() { }
    public static final class_5321<class_1761> field_40202 = class_5321.method_29179(class_7924.field_44688, class_2960.method_60656("combat"));
    public static final class_5321<class_1761> field_41060 = class_5321.method_29179(class_7924.field_44688, class_2960.method_60656("tools"));
    public static final class_5321<class_1761> field_41061 = class_5321.method_29179(class_7924.field_44688, class_2960.method_60656("food_and_drink"));
}
