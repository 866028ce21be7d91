/* Stand-in for Minecraft's Uuids (util/Uuids). */
package net.minecraft;

public class class_4844 {
    protected class_4844() { }
    public static com.mojang.serialization.Codec<java.util.UUID> field_25122 = null;
}
