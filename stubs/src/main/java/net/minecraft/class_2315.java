/* Stand-in for Minecraft's DispenserBlock (block/DispenserBlock). */
package net.minecraft;

public class class_2315 extends class_2237 {
    protected class_2315() { }
    public class_2315(class_4970.class_2251 settings) { super(settings); }
    public static void method_58681(class_1935 a0) { }
}
