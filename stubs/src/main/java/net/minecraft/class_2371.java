/* Stand-in for Minecraft's DefaultedList (util/collection/DefaultedList). */
package net.minecraft;

public class class_2371<E> extends java.util.AbstractList<E> {
    protected class_2371() { }
    public static <E> class_2371<E> method_10213(int size, E defaultValue) { return null; }
}
