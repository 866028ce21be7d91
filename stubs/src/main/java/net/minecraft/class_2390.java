/* Stand-in for Minecraft's DustParticleEffect (particle/DustParticleEffect). */
package net.minecraft;

public class class_2390 implements class_2394 {
    protected class_2390() { }
    public class_2390(int color, float scale) { }
}
