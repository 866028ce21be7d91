/* Stand-in for Minecraft's ParticleType (particle/ParticleType): printed as its registered id. */
package net.minecraft;

public class class_2396<T extends class_2394> {
    protected class_2396() { }
    @Override public String toString() { return String.valueOf(class_7923.PARTICLE_TYPE.method_10221(this)); }
}
