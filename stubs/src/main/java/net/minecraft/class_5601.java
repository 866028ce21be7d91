/* Stand-in for Minecraft's EntityModelLayer (client/render/entity/model/EntityModelLayer). */
package net.minecraft;

public class class_5601 {
    protected class_5601() { }
    public class_5601(class_2960 id, String name) { }
}
