/* Stand-in for Minecraft's DyedColorComponent (component/type/DyedColorComponent): the colour an item is dyed. */
package net.minecraft;

public class class_9282 {
    private final int rgb;
    protected class_9282() { this(0); }
    public class_9282(int rgb) { this.rgb = rgb; }
    /** The dye colour, as 0xRRGGBB. */
    public int rgb() { return rgb; }
}
