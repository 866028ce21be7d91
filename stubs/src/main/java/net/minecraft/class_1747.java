/* Stand-in for Minecraft's BlockItem (item/BlockItem). */
package net.minecraft;

public class class_1747 extends class_1792 {
    protected class_1747() { }
    public class_1747(class_2248 block, class_1792.class_1793 settings) { }
    public class_1750 method_16356(class_1750 a0) { return null; }
}
