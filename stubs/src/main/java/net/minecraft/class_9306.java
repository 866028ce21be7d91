/* Stand-in for Minecraft's TradedItem (village/TradedItem). */
package net.minecraft;

public class class_9306 {
    protected class_9306() { }
    public class_9306(class_1935 item, int count) { }
}
