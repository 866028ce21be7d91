/* Stand-in for Minecraft's DoorBlock (block/DoorBlock). */
package net.minecraft;

public class class_2323 extends class_2248 {
    protected class_2323() { }
    public class_2323(class_8177 type, class_4970.class_2251 settings) { super(settings); }
}
