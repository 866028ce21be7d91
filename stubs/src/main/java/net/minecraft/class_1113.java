/* Stand-in for Minecraft's SoundInstance (client/sound/SoundInstance). */
package net.minecraft;

public interface class_1113 {
}
