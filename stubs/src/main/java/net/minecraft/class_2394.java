/* Stand-in for Minecraft's ParticleEffect (particle/ParticleEffect). */
package net.minecraft;

public interface class_2394 {
}
