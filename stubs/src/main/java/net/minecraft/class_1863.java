/* Stand-in for a Minecraft type (class_1863) the mod only names. */
package net.minecraft;

public class class_1863 {
    protected class_1863() { }
    public <I extends class_9695, T extends class_1860<I>> java.util.Optional<class_8786<T>> method_8132(class_3956<T> type, I input, class_1937 world) { return null; }
}
