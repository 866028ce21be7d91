/* Stand-in for Minecraft's TextCodecs (text/TextCodecs). */
package net.minecraft;

public class class_8824 {
    protected class_8824() { }
    public static final com.mojang.serialization.Codec<class_2561> field_46597 = com.mojang.serialization.Codec.STRING.xmap(class_2561::method_43470, class_2561::getString);
}
