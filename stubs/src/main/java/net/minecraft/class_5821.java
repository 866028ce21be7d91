/* Stand-in for Minecraft's FeatureContext (world/gen/feature/util/FeatureContext). */
package net.minecraft;

public class class_5821<FC> {
    protected class_5821() { }
    public class_5281 method_33652() { return null; }
    public class_5819 method_33654() { return null; }
    public class_2338 method_33655() { return null; }
}
