/* Stand-in for Minecraft's TextCodecs (text/TextCodecs). */
package net.minecraft;

public class class_8824 {
    protected class_8824() { }
    public static com.mojang.serialization.Codec field_46597 = null;
}
