/* Stand-in for Minecraft's DefaultedList (util/collection/DefaultedList). */
package net.minecraft;

public class class_2371<E> extends java.util.AbstractList<E> {
    private final java.util.List<E> items;
    protected class_2371(java.util.List<E> items) { this.items = items; }
    public static <E> class_2371<E> method_10213(int size, E defaultValue) { return new class_2371<>(new java.util.ArrayList<>(java.util.Collections.nCopies(size, defaultValue))); }
    public E get(int index) { return items.get(index); }
    public E set(int index, E element) { return items.set(index, element); }
    public int size() { return items.size(); }
    public void add(int index, E element) { items.add(index, element); }
}
