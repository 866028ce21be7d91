/* Stand-in for Minecraft's Registries (registry/Registries). */
package net.minecraft;

public class class_7923 {
    protected class_7923() { }
    public static class_2378<class_5339<?>> field_41134 = null;
    public static class_2378<class_3031<?>> field_41144 = null;
    public static class_2378<class_3773> field_41146 = null;
    public static class_2378<class_7151<?>> field_41147 = null;
    public static class_2378<class_1291> field_41174 = null;
    public static class_7922<class_2248> field_41175 = null;
    public static class_7922<class_1299<?>> field_41177 = null;
    public static class_7922<class_1792> field_41178 = null;
    public static class_2378<class_2591<?>> field_41181 = null;
    public static class_2378<class_3917<?>> field_41187 = null;
    public static class_2378<class_1865<?>> field_41189 = null;
    public static class_2378<class_1761> field_44687 = null;
    public static class_2378<class_9331<?>> field_49658 = null;
}
