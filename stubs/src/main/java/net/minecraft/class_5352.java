/* Stand-in for Minecraft's ResourcePackSource (resource/ResourcePackSource). */
package net.minecraft;

public class class_5352 {
    protected class_5352() { }
    public static class_5352 field_25348 = new class_5352();
}
