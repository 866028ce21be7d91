/* Stand-in for Minecraft's ItemStack (item/ItemStack). */
package net.minecraft;

public class class_1799 implements class_9322 {
    protected class_1799() { }
    public class_1799(class_1935 item) { }
    public class_1799(class_1935 item, int count) { }
    public class_1799(class_6880<class_1792> item) { }
    public class_1799(class_6880<class_1792> item, int count) { }
    public static com.mojang.serialization.Codec<class_1799> field_24671 = null;
    public static class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);
    public boolean method_31573(class_6862<class_1792> tag) { return false; }
    public boolean method_31574(class_1792 a0) { return false; }
    public static boolean method_31577(class_1799 a0, class_1799 a1) { return false; }
    public class_1799 method_46651(int a0) { return null; }
    public void method_57008(int a0, class_1309 a1) { }
    private final java.util.Map<class_9331<?>, Object> components = new java.util.HashMap<>();
    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<? extends T> type) { return (T) components.get(type); }
    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<T> type, T value) { return (T) (value == null ? components.remove(type) : components.put(type, value)); }
    @SuppressWarnings("unchecked")
    public <T> T method_57381(class_9331<? extends T> type) { return (T) components.remove(type); }
    public class_1799 method_60504(int a0, class_1309 a1) { return null; }
    public void method_61653(int a0, class_1657 a1) { }
    public void method_71012(int amount, class_1309 entity, class_1268 hand) { }
    public boolean method_63692() { return false; }
    public class_1792 method_7909() { return null; }
    public int method_7914() { return 0; }
    public int method_7919() { return 0; }
    public void method_7933(int a0) { }
    public void method_7934(int a0) { }
    public int method_7936() { return 0; }
    public void method_7939(int a0) { }
    public int method_7947() { return 0; }
    public boolean method_7958() { return false; }
    public boolean method_7960() { return false; }
    public boolean method_7963() { return false; }
    public class_2561 method_7964() { return null; }
    public class_1799 method_7971(int a0) { return null; }
    public class_1799 method_7972() { return null; }
    public void method_7974(int a0) { }
    public static boolean method_7984(class_1799 a0, class_1799 a1) { return false; }
    public boolean method_7986() { return false; }
}
