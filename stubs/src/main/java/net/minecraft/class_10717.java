/* Stand-in for a Minecraft type (class_10717) the mod only names. */
package net.minecraft;

public class class_10717 extends class_2397 {
    protected class_10717() { }
    public class_10717(float leafParticleChance, class_2394 leafParticleEffect, class_4970.class_2251 settings) { super(settings); }
}
