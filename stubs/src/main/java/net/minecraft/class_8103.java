/* Stand-in for Minecraft's DamageTypeTags (registry/tag/DamageTypeTags). */
package net.minecraft;

public class class_8103 {
    protected class_8103() { }
    private static class_6862<class_8110> of(String id) { return class_6862.method_40092(class_7924.field_42534, class_2960.method_60656(id)); }
    /**
     * Not final here, unlike the game's tag constants.
     */
    public static class_6862<class_8110> field_42241 = of("bypasses_armor");
    public static class_6862<class_8110> field_42242 = of("bypasses_invulnerability");
    public static class_6862<class_8110> field_42246 = of("is_fire");
    public static class_6862<class_8110> field_42247 = of("is_projectile");
    public static class_6862<class_8110> field_42248 = of("witch_resistant_to");
    public static class_6862<class_8110> field_42249 = of("is_explosion");
    public static class_6862<class_8110> field_42250 = of("is_fall");
    public static class_6862<class_8110> field_42251 = of("is_drowning");
    public static class_6862<class_8110> field_56242 = of("bypasses_shield");
}
