/* Stand-in for Minecraft's FluidTags (registry/tag/FluidTags). */
package net.minecraft;

public class class_3486 {
    protected class_3486() { }
    public static class_6862<class_3611> field_15517 = null;
    public static class_6862<class_3611> field_15518 = null;
}
