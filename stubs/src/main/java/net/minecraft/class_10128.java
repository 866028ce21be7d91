/* Stand-in for Minecraft's ConsumableComponents (component/type/ConsumableComponents). */
package net.minecraft;

public class class_10128 {
    protected class_10128() { }
    public static class_10124.class_10125 method_62858() { return null; }
    public static class_10124.class_10125 method_62859() { return null; }
}
