/* Stand-in for Minecraft's CarpetBlock (block/CarpetBlock). */
package net.minecraft;

public class class_2577 extends class_2248 {
    protected class_2577() { }
    public class_2577(class_4970.class_2251 settings) { super(settings); }
}
