/* Stand-in for Minecraft's CamelEntity (entity/passive/CamelEntity). */
package net.minecraft;

/**
 * Extends the plain animal type here, while the game's camel extends the horse base class.
 */
public class class_7689 extends class_1429 {
    protected class_7689() { }
    public class_7689(class_1299<? extends class_7689> type, class_1937 world) { super(type, world); }
}
