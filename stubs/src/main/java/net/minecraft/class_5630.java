/* Stand-in for Minecraft's StackReference (inventory/StackReference). */
package net.minecraft;

public class class_5630 {
    protected class_5630() { }
}
