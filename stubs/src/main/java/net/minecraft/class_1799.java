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
    /** The stack as the game writes it: {"id", "count", "components": {"<component id>": value}}. */
    public static com.mojang.serialization.Codec<class_1799> field_24671 = com.mojang.serialization.codecs.RecordCodecBuilder.create(i -> i.group(
            class_7923.field_41178.method_39673().fieldOf("id").forGetter(class_1799::method_7909),
            com.mojang.serialization.Codec.INT.optionalFieldOf("count", 1).forGetter(class_1799::method_7947),
            Components.CODEC.optionalFieldOf("components", java.util.Map.of()).forGetter(stack -> stack.components)
    ).apply(i, (item, count, components) -> {
        // Damage and removed components are neither written nor read, and count is not
        // range-checked, unlike Minecraft's codec, where damage is a component, a removal is
        // written as its id after "!", and count must be 1 to 99.
        class_1799 stack = new class_1799(item, count);
        stack.components.putAll(components);
        return stack;
    }));

    /** The components written by their registered ids, each value through its component type's codec. */
    private static final class Components implements com.mojang.serialization.Codec<java.util.Map<class_9331<?>, Object>> {
        static final Components CODEC = new Components();

        @Override @SuppressWarnings({"unchecked", "rawtypes"})
        public <T> com.mojang.serialization.DataResult<T> encode(java.util.Map<class_9331<?>, Object> input, com.mojang.serialization.DynamicOps<T> ops, T prefix) {
            java.util.Map<T, T> map = new java.util.LinkedHashMap<>();
            for (java.util.Map.Entry<class_9331<?>, Object> e : input.entrySet()) {
                com.mojang.serialization.Codec codec = e.getKey().codec();
                if (codec == null) continue;
                T value = (T) codec.encodeStart(ops, e.getValue()).result().orElse(null);
                if (value != null) map.put(ops.createString(String.valueOf(class_7923.field_49658.method_10221(e.getKey()))), value);
            }
            return com.mojang.serialization.DataResult.success(ops.createMap(map));
        }

        @Override
        public <T> com.mojang.serialization.DataResult<com.mojang.datafixers.util.Pair<java.util.Map<class_9331<?>, Object>, T>> decode(com.mojang.serialization.DynamicOps<T> ops, T input) {
            return ops.getMapValues(input).flatMap(entries -> {
                java.util.Map<class_9331<?>, Object> out = new java.util.LinkedHashMap<>();
                for (com.mojang.datafixers.util.Pair<T, T> pair : (Iterable<com.mojang.datafixers.util.Pair<T, T>>) entries::iterator) {
                    String id = ops.getStringValue(pair.getFirst()).result().orElse("?");
                    class_2960 key = class_2960.method_12829(id);
                    class_9331<?> type = key == null ? null : class_7923.field_49658.method_63535(key);
                    if (type == null) return com.mojang.serialization.DataResult.error(() -> "No component with type: \"" + id + "\"");
                    if (type.codec() == null) return com.mojang.serialization.DataResult.error(() -> "Component type " + id + " is not saved");
                    com.mojang.serialization.DataResult<?> value = type.codec().parse(ops, pair.getSecond());
                    if (value.result().isEmpty()) return com.mojang.serialization.DataResult.error(() -> "Bad " + id + ": " + value.error().map(com.mojang.serialization.DataResult.Error::message).orElse("?"));
                    out.put(type, value.result().get());
                }
                return com.mojang.serialization.DataResult.success(com.mojang.datafixers.util.Pair.of(out, ops.empty()));
            });
        }
    }
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);
    public boolean method_31573(class_6862<class_1792> tag) {
        class_6880.class_6883<class_1792> ref = ((class_2370<class_1792>) class_7923.field_41178).reference(method_7909());
        return ref != null && ref.method_40220(tag);
    }
    public boolean method_31574(class_1792 other) { return method_7909() == other; }
    public boolean method_7951(class_2680 state) { return method_7909().method_7856(this, state); }
    /**
     * Damage is ignored here, since it is kept outside the components, unlike Minecraft's, where
     * damage is a component and so takes part in the comparison.
     */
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
        // No Unbreaking roll and no unbreakable check, unlike Minecraft's; a break here empties
        // the whole stack, where Minecraft's takes one item.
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
    /** The custom name when the stack has one, else the item's name for it. */
    public class_2561 method_7964() {
        class_2561 custom = method_58694(class_9334.field_49631);
        return custom != null ? custom : method_7909().method_7864(this);
    }
    /** The tooltip the client shows for the stack: its name, the item's own lines, then Fabric's ItemTooltipCallback. */
    public java.util.List<class_2561> method_7950(class_1792.class_9635 context, class_1657 player, class_1836 type) {
        java.util.List<class_2561> lines = new java.util.ArrayList<>();
        // Only the plain name and the item's lines come before the callback, unlike Minecraft's,
        // which colours the name by rarity and adds lines such as enchantments, lore and attribute
        // modifiers.
        lines.add(method_7964());
        method_7909().method_67187(this, context, null, lines::add, type);
        net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback.EVENT.invoker().getTooltip(this, context, type, lines);
        return lines;
    }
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
    /**
     * Only the lower bound of 0 is kept; Minecraft's also caps the damage at the stack's maximum.
     */
    public void method_7974(int newDamage) { damage = Math.max(0, newDamage); }
    public static boolean method_7984(class_1799 a, class_1799 b) { return a.method_7909() == b.method_7909(); }
    public boolean method_7986() { return method_7963() && damage > 0; }
    @Override public String toString() { return method_7947() + " " + method_7909(); }
}
