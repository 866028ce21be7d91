/* Stand-in for Minecraft's DamageTypes (entity/damage/DamageTypes). */
package net.minecraft;

public class class_8111 {
    protected class_8111() { }
    private static class_5321<class_8110> key(String id) { return class_5321.method_29179(class_7924.field_42534, class_2960.method_60656(id)); }
    /**
     * A raw, non-final key here, while the game's constant is a typed final key.
     */
    public static class_5321 field_44869 = key("generic_kill");
}
