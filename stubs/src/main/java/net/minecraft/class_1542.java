/* Stand-in for Minecraft's ItemEntity (entity/ItemEntity): a dropped stack lying in the world. */
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack;
    private int pickupDelay;

    /**
     * No random sideways push, unlike Minecraft.
     */
    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) { this(world, x, y, z, stack, 0, 0.2, 0); }
    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack, double vx, double vy, double vz) {
        super(null, world);
        this.stack = stack;
        method_5814(x, y, z);
        method_18800(vx, vy, vz);
    }

    @Override public class_4048 dimensions() { return new class_4048(0.25f, 0.25f); }
    public class_1799 stack() { return stack; }
    public void setStack(class_1799 value) { stack = value; }
    public void method_6988() { pickupDelay = 10; }
    public int pickupDelay() { return pickupDelay; }
    /**
     * Never despawns, unlike Minecraft's 6000-tick limit.
     */
    @Override public void method_5773() {
        super.method_5773();
        moveByVelocity();
        if (pickupDelay > 0) pickupDelay--;
        if (stack.method_7960()) method_31472();
    }
    @Override public String toString() { return "ItemEntity[" + stack + "]"; }
}
