/* Stand-in for Minecraft's PositionedSoundInstance (client/sound/PositionedSoundInstance): a sound to play, by id and pitch. */
package net.minecraft;

/**
 * Only id and pitch are kept; Minecraft's instance also holds volume, category and position.
 */
public class class_1109 implements class_1113 {
    private final class_2960 id;
    private final float pitch;
    protected class_1109() { this(null, 1); }
    private class_1109(class_2960 id, float pitch) {
        this.id = id;
        this.pitch = pitch;
    }
    public class_2960 id() { return id; }
    public float pitch() { return pitch; }
    public static class_1109 method_4758(class_3414 a0, float a1) { return new class_1109(a0.id(), a1); }
    public static class_1109 method_47978(class_6880<class_3414> sound, float pitch) { return new class_1109(sound.comp_349().id(), pitch); }
}
