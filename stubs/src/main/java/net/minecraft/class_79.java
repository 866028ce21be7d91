/* Stand-in for a Minecraft type (class_79) the mod only names. */
package net.minecraft;

public class class_79 {
    protected class_79() { }
    public static class class_80 {
        protected class_80() { }
    }
}
