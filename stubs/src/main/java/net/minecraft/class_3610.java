/* Stand-in for Minecraft's FluidState (fluid/FluidState). */
package net.minecraft;

public class class_3610 {
    protected class_3610() { }
    public int method_15761() { return 0; }
    public boolean method_15767(class_6862<class_3611> tag) { return false; }
    public boolean method_15769() { return false; }
    public boolean method_15771() { return false; }
    public class_3611 method_15772() { return null; }
}
