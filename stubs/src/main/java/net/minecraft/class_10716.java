/* Stand-in for a Minecraft type (class_10716) the mod only names. */
package net.minecraft;

public class class_10716 extends class_2397 {
    protected class_10716() { }
    public class_10716(float leafParticleChance, class_4970.class_2251 settings) { super(settings); }
}
