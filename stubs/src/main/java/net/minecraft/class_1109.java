/* Stand-in for Minecraft's PositionedSoundInstance (client/sound/PositionedSoundInstance). */
package net.minecraft;

public class class_1109 implements class_1113 {
    protected class_1109() { }
    public static class_1109 method_4758(class_3414 a0, float a1) { return null; }
    public static class_1109 method_47978(class_6880<class_3414> sound, float pitch) { return null; }
}
