/* Stand-in for Minecraft's LeveledCauldronBlock (block/LeveledCauldronBlock). */
package net.minecraft;

public class class_5556 extends class_2248 {
    protected class_5556() { }
    public class_5556(class_4970.class_2251 settings) { }
    public static class_2758 field_27206 = null;
}
