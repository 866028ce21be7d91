/* Stand-in for Minecraft's DamageSource (entity/damage/DamageSource): a damage type, with who dealt it and from where. */
package net.minecraft;

public class class_1282 {
    private final class_6880<class_8110> type;
    private final class_1297 source;
    private final class_1297 attacker;
    private final class_243 position;

    public class_1282(class_6880<class_8110> type, class_1297 source, class_1297 attacker) { this(type, source, attacker, null); }
    public class_1282(class_6880<class_8110> type) { this(type, null, null, null); }
    public class_1282(class_6880<class_8110> type, class_1297 attacker) { this(type, attacker, attacker, null); }
    public class_1282(class_6880<class_8110> type, class_243 position) { this(type, null, null, position); }
    /**
     * Private here; the game's four-argument constructor is public.
     */
    private class_1282(class_6880<class_8110> type, class_1297 source, class_1297 attacker, class_243 position) {
        this.type = type;
        this.source = source;
        this.attacker = attacker;
        this.position = position;
    }

    public class_6880<class_8110> type() { return type; }
    public boolean method_48789(class_6862<class_8110> tag) { return type.method_40220(tag); }
    public boolean method_49708(class_5321<class_8110> key) { return type.method_40225(key); }
    public class_243 method_5510() { return position != null ? position : source != null ? source.method_19538() : null; }
    public class_1297 method_5526() { return source; }
    public class_1297 method_5529() { return attacker; }
    public class_1799 method_60948() { return source != null ? source.method_59958() : null; }
    /**
     * Shows the type's registry id or ?, while the game's string shows the type's message id.
     */
    @Override public String toString() { return "DamageSource (" + type.method_40230().map(k -> k.method_29177().toString()).orElse("?") + ")"; }
}
