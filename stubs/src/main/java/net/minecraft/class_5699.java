/* Stand-in for Minecraft's Codecs (util/dynamic/Codecs). */
package net.minecraft;

public class class_5699 {
    protected class_5699() { }
    public static com.mojang.serialization.Codec field_33441 = com.mojang.serialization.Codec.intRange(0, Integer.MAX_VALUE);
}
