/* Stand-in for Minecraft's ModelData (client/model/ModelData). */
package net.minecraft;

public class class_5609 {
    public class_5609() { }
    private final class_5610 root = new class_5610();
    public class_5610 method_32111() { return root; }
}
