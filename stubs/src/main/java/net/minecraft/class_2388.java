/* Stand-in for Minecraft's BlockStateParticleEffect (particle/BlockStateParticleEffect). */
package net.minecraft;

public class class_2388 implements class_2394 {
    protected class_2388() { }
    private class_2396<class_2388> type;
    /**
     * Drops the state; Minecraft keeps it.
     */
    public class_2388(class_2396<class_2388> type, class_2680 state) { this.type = type; }
    @Override public String toString() { return String.valueOf(type); }
}
