/* Stand-in for Minecraft's EntityModelLayers (client/render/entity/model/EntityModelLayers): the game's layers the mods use, with their definitions. */
package net.minecraft;

public class class_5602 {
    protected class_5602() { }
    public static class_5601 field_27579 = new class_5601(class_2960.method_60656("player"), "inner_armor");
    public static class_5601 field_27580 = new class_5601(class_2960.method_60656("player"), "outer_armor");

    /** The game's own definitions for its layers that the mods bake: the armour as a biped grown over the body. */
    public static class_5607 vanilla(class_5601 layer) {
        if (layer == field_27579) return class_5607.method_32110(class_572.method_32011(new class_5605(0.5F), 0.0F), 64, 32);
        if (layer == field_27580) return class_5607.method_32110(class_572.method_32011(new class_5605(1.0F), 0.0F), 64, 32);
        return null;
    }
}
