/* Stand-in for Minecraft's EntityAttribute (entity/attribute/EntityAttribute). */
package net.minecraft;

public class class_1320 {
    protected class_1320() { }
}
