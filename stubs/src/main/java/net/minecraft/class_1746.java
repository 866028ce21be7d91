/* Stand-in for Minecraft's BannerItem (item/BannerItem). */
package net.minecraft;

public class class_1746 extends class_1747 {
    protected class_1746() { }
    public class_1746(class_2248 block, class_1792.class_1793 settings) { super(block, settings); }
    public class_1767 method_7706() { return null; }
}
