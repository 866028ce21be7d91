/* Stand-in for Minecraft's SoundManager (client/sound/SoundManager): the sounds the client played, by id, in order. */
package net.minecraft;

public class class_1144 {
    public final java.util.List<class_2960> played = new java.util.ArrayList<>();
    public class_1144() { }
    public void method_4873(class_1113 a0) { if (a0 instanceof class_1109 sound) played.add(sound.id()); }
}
