/* Stand-in for Minecraft's ConfiguredFeature (world/gen/feature/ConfiguredFeature). */
package net.minecraft;

public class class_2975<FC, F extends class_3031<FC>> {
    protected class_2975() { }
    public boolean method_12862(class_5281 a0, class_2794 a1, class_5819 a2, class_2338 a3) { return false; }
}
