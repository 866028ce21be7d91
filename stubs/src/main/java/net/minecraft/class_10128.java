/* Stand-in for Minecraft's ConsumableComponents (component/type/ConsumableComponents). */
package net.minecraft;

public class class_10128 {
    protected class_10128() { }
    /** What plain food is consumed like. */
    public static final class_10124 DEFAULT_FOOD = class_10124.method_62850().method_62851();
    public static class_10124.class_10125 method_62858() { return class_10124.method_62850(); }
    public static class_10124.class_10125 method_62859() { return class_10124.method_62850().method_62853(class_1839.field_8946).method_62856(false); }
}
