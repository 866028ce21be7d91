/* Stand-in for Minecraft's BlockEntity (block/entity/BlockEntity). */
package net.minecraft;

public class class_2586 {
    protected class_2586() { }
    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) { }
    public class_1937 field_11863;
    public boolean field_11865;
    public class_2338 field_11867;
    public void method_5431() { }
    protected void method_11007(class_11372 view) { }
    public class_2680 method_11010() { return null; }
    public void method_11012() { }
    protected void method_11014(class_11368 view) { }
    public boolean method_11015() { return false; }
    public class_2338 method_11016() { return null; }
    public class_2487 method_16887(class_7225.class_7874 a0) { return null; }
    public class_2596<class_2602> method_38235() { return null; }
    public class_2487 method_38244(class_7225.class_7874 a0) { return null; }
    protected void method_57567(class_9323.class_9324 a0) { }
    protected void method_57568(class_9473 a0) { }
    public void method_57569(class_11372 view) { }
    public void method_66473(class_2338 pos, class_2680 oldState) { }
    public interface class_9473 {
        default <T> T method_58694(class_9331<T> type) { return null; }
        default <T> T method_58695(class_9331<? extends T> type, T fallback) { return null; }
    }
}
