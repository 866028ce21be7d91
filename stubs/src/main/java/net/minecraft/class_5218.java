/* Stand-in for Minecraft's WorldSavePath (util/WorldSavePath). */
package net.minecraft;

public class class_5218 {
    protected class_5218() { }
    public static class_5218 field_24188 = null;
}
