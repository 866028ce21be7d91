/* Stand-in for Minecraft's MerchantEntity (entity/passive/MerchantEntity). */
package net.minecraft;

public class class_3988 extends class_1296 implements class_1915 {
    protected class_3988() { }
    public class_3988(class_1299<? extends class_3988> type, class_1937 world) { super(type, world); }
    public class_1916 field_17721;
    protected void method_18008(class_1914 a0) { }
    public boolean method_18009() { return false; }
    protected class_3414 method_18012(boolean a0) { return null; }
    protected void method_7237() { }
}
