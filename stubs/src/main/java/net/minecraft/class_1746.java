/* Stand-in for Minecraft's BannerItem (item/BannerItem): a banner of one base colour. */
package net.minecraft;

public class class_1746 extends class_1747 {
    private final class_1767 color;
    protected class_1746() { this(class_2246.field_10314, class_1767.field_7952, new class_1792.class_1793()); }
    public class_1746(class_2248 block, class_1792.class_1793 settings) { this(block, class_1767.field_7952, settings); }
    public class_1746(class_2248 block, class_1767 color, class_1792.class_1793 settings) {
        super(block, settings);
        this.color = color;
    }
    /** The banner's base colour. */
    public class_1767 method_7706() { return color; }
}
