/* Stand-in for Minecraft's StateManager (state/StateManager). */
package net.minecraft;

public class class_2689<O, S> {
    protected class_2689() { }
    public class_2688 method_11664() { return null; }
    public static class class_2690<O, S> {
        protected class_2690() { }
        public class_2689.class_2690<O, S> method_11667(class_2769<?>... properties) { return null; }
    }
}
