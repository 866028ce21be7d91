/* Stand-in for Minecraft's TradedItem (village/TradedItem): the item and count a trade asks for. */
package net.minecraft;

public class class_9306 {
    private final class_1792 item;
    private final int count;

    protected class_9306() { this(class_1802.field_8162, 0); }
    public class_9306(class_1935 item, int count) {
        this.item = item.method_8389();
        this.count = count;
    }

    public class_1792 item() { return item; }
    public int count() { return count; }
    /** The stack the trade takes: count of the item. */
    public class_1799 stack() { return new class_1799(item, count); }
}
