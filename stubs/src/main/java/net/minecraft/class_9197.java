/* Stand-in for Minecraft's VaultBlock (block/VaultBlock): a facing block with its block entity. */
package net.minecraft;

public class class_9197 extends class_2237 {
    protected class_9197() { }
    public class_9197(class_4970.class_2251 settings) { super(settings); }
    public static class_2754<class_9206> field_48857 = class_2754.method_11850("vault_state", class_9206.class);
    public static class_2754<class_2350> field_48858 = class_2741.field_12481;
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_48858); }
    @Override public class_2586 method_10123(class_2338 pos, class_2680 state) { return class_2591.field_48859 == null ? null : class_2591.field_48859.method_11032(pos, state); }
}
