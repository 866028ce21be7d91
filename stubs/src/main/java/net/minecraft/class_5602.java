/* Stand-in for Minecraft's EntityModelLayers (client/render/entity/model/EntityModelLayers). */
package net.minecraft;

public class class_5602 {
    protected class_5602() { }
    public static class_5601 field_27579 = new class_5601(class_2960.method_60656("player"), "inner_armor");
    public static class_5601 field_27580 = new class_5601(class_2960.method_60656("player"), "outer_armor");
}
