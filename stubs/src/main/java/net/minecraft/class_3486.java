/* Stand-in for Minecraft's FluidTags (registry/tag/FluidTags). */
package net.minecraft;

/**
 * Unlike Minecraft's FluidTags, these fields are not final.
 */
public class class_3486 {
    protected class_3486() { }
    private static class_6862<class_3611> of(String id) { return class_6862.method_40092(class_7924.FLUID, class_2960.method_60656(id)); }
    public static class_6862<class_3611> field_15517 = of("water");
    public static class_6862<class_3611> field_15518 = of("lava");
}
