/* Stand-in for Minecraft's LeveledCauldronBlock (block/LeveledCauldronBlock). */
package net.minecraft;

/**
 * Unlike the game's class, this stub extends the plain block rather than the abstract cauldron
 * block.
 */
public class class_5556 extends class_2248 {
    protected class_5556() { }
    public class_5556(class_4970.class_2251 settings) { super(settings); }
    public static class_2758 field_27206 = class_2758.method_11867("level", 1, 3);
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_27206); }
}
