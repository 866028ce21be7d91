/* Stand-in for a Minecraft type (class_1874) the mod only names. */
package net.minecraft;

public class class_1874 implements class_1860<class_9696> {
    protected class_1874() { }
    public int method_8167() { return 0; }
    public class_1799 method_59998(class_9696 input, class_7225.class_7874 registries) { return method_8116(input, registries); }
}
