/* Stand-in for Minecraft's PoolStructurePiece (structure/PoolStructurePiece). */
package net.minecraft;

public class class_3790 extends class_3443 {
    protected class_3790() { }
    public class_3784 method_16644() { return null; }
    public java.util.List<class_3780> method_16645() { return null; }
    public int method_16646() { return 0; }
}
