/* Stand-in for Minecraft's EntityModelLayers (client/render/entity/model/EntityModelLayers). */
package net.minecraft;

public class class_5602 {
    protected class_5602() { }
    public static class_5601 field_27579 = null;
    public static class_5601 field_27580 = null;
}
