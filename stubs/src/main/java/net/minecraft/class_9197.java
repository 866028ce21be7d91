/* Stand-in for Minecraft's VaultBlock (block/VaultBlock). */
package net.minecraft;

public class class_9197 extends class_2237 {
    protected class_9197() { }
    public class_9197(class_4970.class_2251 settings) { }
    public static class_2754<class_9206> field_48857 = null;
    public static class_2754<class_2350> field_48858 = null;
}
