/* Stand-in for Minecraft's SoundEvent (sound/SoundEvent). */
package net.minecraft;

public class class_3414 {
    protected class_3414() { }
}
