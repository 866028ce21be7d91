/* Stand-in for Minecraft's JigsawJunction (structure/JigsawJunction). */
package net.minecraft;

public class class_3780 {
    protected class_3780() { }
    public int method_16609() { return 0; }
    public int method_16610() { return 0; }
    public int method_16611() { return 0; }
}
