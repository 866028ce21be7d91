/* Stand-in for Minecraft's ApplyEffectsConsumeEffect (item/consume/ApplyEffectsConsumeEffect). */
package net.minecraft;

public class class_10132 implements class_10134 {
    protected class_10132() { }
    public class_10132(class_1293 effect) { }
    public class_10132(class_1293 effect, float probability) { }
    public class_10132(java.util.List<class_1293> effects) { }
    public class_10132(java.util.List<class_1293> effects, float probability) { }
}
