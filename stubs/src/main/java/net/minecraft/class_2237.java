/* Stand-in for Minecraft's BlockWithEntity (block/BlockWithEntity). */
package net.minecraft;

public class class_2237 extends class_2248 implements class_2343 {
    protected class_2237() { }
    public class_2237(class_4970.class_2251 settings) { super(settings); }
    /** The ticker when the block entity is of the expected type, else none. */
    @SuppressWarnings("unchecked")
    public static <E extends class_2586, A extends class_2586> class_5558<A> method_31618(class_2591<A> given, class_2591<E> expected, class_5558<? super E> ticker) { return expected == given ? (class_5558<A>) ticker : null; }
}
