/* Stand-in for Minecraft's FlowableFluid: a fluid with a still state. */
package net.minecraft;

public class class_3609 extends class_3611 {
    private final class_3610 still = new class_3610(this, 8, true);
    private final class_3610 falling = new class_3610(this, 8, true);

    protected class_3609() { }
    public class_3610 method_15729(boolean isFalling) { return isFalling ? falling : still; }
}
