/* Stand-in for Minecraft's Fluid: a registered fluid, with its tick rate. */
package net.minecraft;

public class class_3611 {
    protected class_3611() { }
    public int method_15789(class_4538 world) { return 5; }
    /** True when this fluid is in the fluid tag, as the fluid registry's tags say. */
    public boolean isIn(class_6862<class_3611> tag) {
        class_6880.class_6883<class_3611> ref = ((class_2370<class_3611>) class_7923.FLUID).reference(this);
        return ref != null && ref.method_40220(tag);
    }
}
