/* Stand-in for Minecraft's LootTable (loot/LootTable). */
package net.minecraft;

public class class_52 {
    protected class_52() { }
    public it.unimi.dsi.fastutil.objects.ObjectArrayList<class_1799> method_51878(class_8567 parameters) { return null; }
    public static class class_53 {
        protected class_53() { }
        public class_52.class_53 method_336(class_55.class_56 a0) { return null; }
    }
}
