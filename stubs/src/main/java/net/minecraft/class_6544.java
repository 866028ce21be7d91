/* Stand-in for a Minecraft type (class_6544) the mod only names. */
package net.minecraft;

public class class_6544 {
    protected class_6544() { }
    public static class class_6552 {
        protected class_6552() { }
    }
}
