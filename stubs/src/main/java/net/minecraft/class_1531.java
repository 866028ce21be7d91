/* Stand-in for Minecraft's ArmorStandEntity (entity/decoration/ArmorStandEntity). */
package net.minecraft;

public class class_1531 extends class_1309 {
    protected class_1531() { }
}
