/* Stand-in for Minecraft's ServerWorld (server/world/ServerWorld). */
package net.minecraft;

public class class_3218 extends class_1937 implements class_5281 {
    protected class_3218() { }
    public class_3485 method_14183() { return null; }
    public class_5138 method_27056() { return null; }
    public java.lang.Iterable<class_1297> method_27909() { return null; }
    public class_1928 method_64395() { return null; }
    public <T extends class_2394> int method_65096(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return 0; }
}
