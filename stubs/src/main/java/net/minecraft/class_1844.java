/* Stand-in for Minecraft's PotionContentsComponent (component/type/PotionContentsComponent). */
package net.minecraft;

public class class_1844 {
    protected class_1844() { }
    public static class_1844 field_49274 = new class_1844();
    public static class_1799 method_57400(class_1792 item, class_6880<class_1842> potion) { return null; }
    public boolean method_57401(class_6880<class_1842> potion) { return false; }
}
