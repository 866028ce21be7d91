/* Stand-in for a Minecraft type (class_85) the mod only names. */
package net.minecraft;

public class class_85 {
    protected class_85() { }
    public static class class_86 {
        protected class_86() { }
        public class_85.class_86 method_437(int a0) { return null; }
    }
}
