/* Stand-in for Minecraft's ItemStack (item/ItemStack). */
package net.minecraft;

public class class_1799 implements class_9322 {
    private final class_1792 item;
    private int count;
    private int damage;
    private final java.util.Map<class_9331<?>, Object> components = new java.util.HashMap<>();
    private final java.util.Set<class_9331<?>> removed = new java.util.HashSet<>();

    protected class_1799() { this(class_1802.field_8162, 0); }
    public class_1799(class_1935 item) { this(item, 1); }
    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }
    public class_1799(class_6880<class_1792> item) { this(item.comp_349(), 1); }
    public class_1799(class_6880<class_1792> item, int count) { this(item.comp_349(), count); }
    public static com.mojang.serialization.Codec<class_1799> field_24671 = com.mojang.serialization.codecs.RecordCodecBuilder.create(i -> i.group(
            class_7923.field_41178.method_39673().fieldOf("id").forGetter(class_1799::method_7909),
            com.mojang.serialization.Codec.INT.optionalFieldOf("count", 1).forGetter(class_1799::method_7947)
    ).apply(i, class_1799::new));
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);
    public boolean method_31573(class_6862<class_1792> tag) {
        class_6880.class_6883<class_1792> ref = ((class_2370<class_1792>) class_7923.field_41178).reference(method_7909());
        return ref != null && ref.method_40220(tag);
    }
    public boolean method_31574(class_1792 other) { return method_7909() == other; }
    public static boolean method_31577(class_1799 a, class_1799 b) { return a.method_7909() == b.method_7909() && a.components.equals(b.components) && a.removed.equals(b.removed); }
    public class_1799 method_46651(int newCount) {
        class_1799 copy = method_7972();
        copy.count = newCount;
        return copy;
    }
    /** Used up by the amount, unless the entity is a player in creative mode. */
    public void method_57008(int amount, class_1309 entity) {
        if (entity == null || !entity.method_56992()) method_7934(amount);
    }
    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<? extends T> type) {
        if (removed.contains(type)) return null;
        Object value = components.get(type);
        return (T) (value != null ? value : (item == null ? null : item.defaultComponents().get(type)));
    }
    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<T> type, T value) {
        T old = method_58694(type);
        if (value == null) return method_57381(type);
        removed.remove(type);
        components.put(type, value);
        return old;
    }
    @SuppressWarnings("unchecked")
    public <T> T method_57381(class_9331<? extends T> type) {
        T old = method_58694(type);
        components.remove(type);
        removed.add(type);
        return old;
    }
    public class_1799 method_60504(int amount, class_1309 entity) {
        class_1799 part = method_46651(Math.min(amount, count));
        method_57008(amount, entity);
        return part;
    }
    /** Wears the stack down; a stack past its durability breaks (is emptied). */
    public void method_61653(int amount, class_1657 player) {
        if (!method_7963() || (player != null && player.method_56992())) return;
        damage += amount;
        if (damage >= method_7936()) {
            count = 0;
            damage = 0;
        }
    }
    public void method_71012(int amount, class_1309 entity, class_1268 hand) { method_61653(amount, entity instanceof class_1657 p ? p : null); }
    public boolean method_63692() { return method_7963() && damage + 1 >= method_7936(); }
    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }
    public int method_7914() { return item == null ? 64 : item.maxCount(); }
    public int method_7919() { return damage; }
    public void method_7933(int amount) { count += amount; }
    public void method_7934(int amount) { count -= amount; }
    public int method_7936() { return item == null ? 0 : item.maxDamage(); }
    public void method_7939(int newCount) { count = newCount; }
    public int method_7947() { return method_7960() ? 0 : count; }
    public boolean method_7958() { return item != null && item.method_7886(this); }
    public boolean method_7960() { return item == null || item == class_1802.field_8162 || count <= 0; }
    public boolean method_7963() { return method_7936() > 0; }
    public class_2561 method_7964() { return method_7909().method_7864(this); }
    public class_1799 method_7971(int amount) {
        class_1799 part = method_46651(Math.min(amount, count));
        count -= part.count;
        return part;
    }
    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.damage = damage;
        copy.components.putAll(components);
        copy.removed.addAll(removed);
        return copy;
    }
    public void method_7974(int newDamage) { damage = Math.max(0, newDamage); }
    public static boolean method_7984(class_1799 a, class_1799 b) { return a.method_7909() == b.method_7909(); }
    public boolean method_7986() { return method_7963() && damage > 0; }
    @Override public String toString() { return method_7947() + " " + method_7909(); }
}
