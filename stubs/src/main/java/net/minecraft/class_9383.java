/* Stand-in for a Minecraft type (class_9383) the mod only names. */
package net.minecraft;

public class class_9383 {
    protected class_9383() { }
    public static class class_9385 {
        public class_9385() { }
        public class_52 method_58295(class_5321<class_52> key) { return null; }
    }
}
