/* Stand-in for Minecraft's PoolStructurePiece (structure/PoolStructurePiece): a piece placed from a pool element, with its jigsaw junctions. */
package net.minecraft;

public class class_3790 extends class_3443 {
    private final class_3784 element;
    private final int groundLevelDelta;
    private final java.util.List<class_3780> junctions = new java.util.ArrayList<>();
    protected class_3790() { this(null, null, 0); }
    public class_3790(class_3784 element, class_3341 box, int groundLevelDelta) {
        super(null, 0, box);
        this.element = element;
        this.groundLevelDelta = groundLevelDelta;
    }
    public class_3784 method_16644() { return element; }
    public java.util.List<class_3780> method_16645() { return junctions; }
    public int method_16646() { return groundLevelDelta; }
}
