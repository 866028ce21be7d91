/* Stand-in for Minecraft's ItemUsage (item/ItemUsage): trading what a player used for what it became (a bucket for a filled one). */
package net.minecraft;

public class class_5328 {
    protected class_5328() { }
    /**
     * One of the held stack is used up for the output; a creative player keeps the input and gets the output only
     * when it has none like it. Returns what the hand holds next: the output, or the rest of the input when the output
     * went into the inventory (or dropped when it is full).
     */
    public static class_1799 method_30012(class_1799 input, class_1657 player, class_1799 output) {
        if (player.method_56992()) {
            if (player.method_31548().count(output.method_7909()) == 0) player.method_31548().method_7394(output);
            return input;
        }
        input.method_7934(1);
        if (input.method_7960()) return output;
        if (!player.method_31548().method_7394(output)) player.method_7328(output, false);
        return input;
    }
}
