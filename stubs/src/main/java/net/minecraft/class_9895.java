/* Stand-in for a Minecraft type (class_9895) the mod only names. */
package net.minecraft;

public class class_9895 {
    protected class_9895() { }
    public boolean method_61752(class_1799 a0) { return false; }
    public int method_61755(class_1799 a0) { return 0; }
    public static class class_9896 {
        protected class_9896() { }
        public class_9895.class_9896 method_61762(class_1935 a0, int a1) { return null; }
    }
}
