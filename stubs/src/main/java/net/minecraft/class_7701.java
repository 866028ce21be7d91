/* Stand-in for Minecraft's FeatureFlags (resource/featuretoggle/FeatureFlags). */
package net.minecraft;

public class class_7701 {
    protected class_7701() { }
    public static class_7699 field_40182 = new class_7699();
}
