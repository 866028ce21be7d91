/* Stand-in for a Minecraft type (class_2688) the mod only names. */
package net.minecraft;

public class class_2688<O, S> {
    protected class_2688() { }
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) { return null; }
    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) { return null; }
    public <T extends Comparable<T>> boolean method_28498(class_2769<T> property) { return false; }
}
