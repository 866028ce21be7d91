/* Stand-in for Minecraft's HorizontalFacingBlock (block/HorizontalFacingBlock). */
package net.minecraft;

/**
 * Concrete here, unlike Minecraft's abstract class.
 */
public class class_2383 extends class_2248 {
    protected class_2383() { }
    public class_2383(class_4970.class_2251 settings) { super(settings); }
    public static class_2754<class_2350> field_11177 = class_2741.field_12481;
}
