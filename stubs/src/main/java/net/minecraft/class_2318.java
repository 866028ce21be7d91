/* Stand-in for Minecraft's FacingBlock (block/FacingBlock). */
package net.minecraft;

public class class_2318 extends class_2248 {
    protected class_2318() { }
    public class_2318(class_4970.class_2251 settings) { super(settings); }
    /**
     * Not final here, unlike Minecraft's constant, so code can replace it.
     */
    public static class_2754<class_2350> field_10927 = class_2754.method_11850("facing", class_2350.class);
}
