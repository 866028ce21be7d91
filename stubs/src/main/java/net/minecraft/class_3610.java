/* Stand-in for Minecraft's FluidState (fluid/FluidState): a fluid, its level, and whether it is still. */
package net.minecraft;

public class class_3610 {
    /** No fluid. */
    public static final class_3610 EMPTY = new class_3610(null, 0, false);

    private final class_3611 fluid;
    private final int level;
    private final boolean still;

    public class_3610(class_3611 fluid, int level, boolean still) {
        this.fluid = fluid;
        this.level = level;
        this.still = still;
    }

    public int method_15761() { return level; }
    public boolean method_15767(class_6862<class_3611> tag) { return fluid != null && fluid.isIn(tag); }
    public boolean method_15769() { return fluid == null; }
    public boolean method_15771() { return still; }
    public class_3611 method_15772() { return fluid; }
}
