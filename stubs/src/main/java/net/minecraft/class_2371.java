/* Stand-in for Minecraft's DefaultedList (util/collection/DefaultedList). */
package net.minecraft;

public class class_2371<E> extends java.util.AbstractList<E> {
    private final java.util.List<E> items;
    private final E defaultValue;
    protected class_2371(java.util.List<E> items) { this(items, null); }
    private class_2371(java.util.List<E> items, E defaultValue) {
        this.items = items;
        this.defaultValue = defaultValue;
    }
    public static <E> class_2371<E> method_10213(int size, E defaultValue) { return new class_2371<>(new java.util.ArrayList<>(java.util.Collections.nCopies(size, defaultValue)), defaultValue); }
    public E get(int index) { return items.get(index); }
    /**
     * Accepts null here; Minecraft's list rejects a null element in set and add.
     */
    public E set(int index, E element) { return items.set(index, element); }
    public int size() { return items.size(); }
    public void add(int index, E element) { items.add(index, element); }
    /** Every element back to the default one; a list without a default is emptied. */
    @Override public void clear() { if (defaultValue == null) items.clear(); else java.util.Collections.fill(items, defaultValue); }
}
