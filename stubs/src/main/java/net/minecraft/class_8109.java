/* Stand-in for Minecraft's DamageSources: sources of the registered damage types. */
package net.minecraft;

public class class_8109 {
    public class_8109() { }

    /** The damage type under the vanilla id, made plain when no data file defines it. */
    static class_6880<class_8110> type(class_5321<class_8110> key) {
        class_2370<class_8110> registry = class_2370.of(class_7924.field_42534);
        // A key with no entry is registered on the spot, with the key's path as its message id,
        // whereas the game looks the key up in the world's registry and fails when the key is
        // missing.
        return registry.method_46746(key).orElseGet(() -> registry.add(key, new class_8110(key.method_29177().method_12832())));
    }
    private static class_6880<class_8110> vanilla(String id) { return type(class_5321.method_29179(class_7924.field_42534, class_2960.method_60656(id))); }

    public class_1282 arrow(class_1665 arrow, class_1297 attacker) { return new class_1282(vanilla("arrow"), arrow, attacker); }
    /**
     * Builds a new source on each call, while the game builds each source without an attacker once
     * and returns that same one.
     */
    public class_1282 method_48794() { return new class_1282(vanilla("in_fire")); }
    public class_1282 method_48795(class_5321<class_8110> key) { return new class_1282(type(key)); }
    public class_1282 method_48799(class_1297 trident, class_1297 attacker) { return new class_1282(vanilla("trident"), trident, attacker); }
    public class_1282 mobProjectile(class_1297 projectile, class_1309 attacker) { return new class_1282(vanilla("mob_projectile"), projectile, attacker); }
    public class_1282 method_48812(class_1309 attacker) { return new class_1282(vanilla("mob_attack"), attacker); }
    public class_1282 method_48815(class_1297 source, class_1297 attacker) { return new class_1282(vanilla("indirect_magic"), source, attacker); }
    public class_1282 method_48820() { return new class_1282(vanilla("hot_floor")); }
    public class_1282 method_48835() { return new class_1282(vanilla("sweet_berry_bush")); }
    public class_1282 method_48837() { return new class_1282(vanilla("stalagmite")); }
    public class_1282 onFire() { return new class_1282(vanilla("on_fire")); }
    public class_1282 generic() { return new class_1282(vanilla("generic")); }
    /** What the kill command deals. */
    public class_1282 genericKill() { return new class_1282(vanilla("generic_kill")); }
    public class_1282 playerAttack(class_1657 attacker) { return new class_1282(vanilla("player_attack"), attacker); }
}
