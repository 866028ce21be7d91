/* Stand-in for Minecraft's DataComponentTypes (component/DataComponentTypes). */
package net.minecraft;

public class class_9334 {
    protected class_9334() { }
    public static class_9331<class_9279> field_49611 = null;
    public static class_9331 field_49616 = null;
    public static class_9331 field_49619 = null;
    public static class_9331 field_49620 = null;
    public static class_9331<class_9279> field_49628 = null;
    public static class_9331 field_49631 = null;
    public static class_9331 field_49637 = null;
    public static class_9331 field_49641 = null;
    public static class_9331 field_49644 = null;
    public static class_9331<class_1844> field_49651 = class_9331.<class_1844>method_57873().method_57880();
    public static class_9331 field_50073 = null;
    public static class_9331 field_50075 = null;
    public static class_9331 field_50239 = null;
    public static class_9331<class_10124> field_53964 = class_9331.<class_10124>method_57873().method_57880();
    public static class_9331<class_10192> field_54196 = null;
    public static class_9331 field_55878 = null;
    public static class_9331 field_56396 = null;
    public static class_9331 field_56398 = null;
}
