/* Stand-in for Minecraft's RemoveEffectsConsumeEffect (item/consume/RemoveEffectsConsumeEffect). */
package net.minecraft;

public class class_10137 implements class_10134 {
    protected class_10137() { }
    public class_10137(class_6880<class_1291> effect) { }
    public class_10137(class_6885<class_1291> effects) { }
}
