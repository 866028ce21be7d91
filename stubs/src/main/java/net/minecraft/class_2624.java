/* Stand-in for Minecraft's LockableContainerBlockEntity (block/entity/LockableContainerBlockEntity). */
package net.minecraft;

public class class_2624 extends class_2586 implements class_1263, class_3908 {
    protected class_2624() { }
    public class_2624(class_2591<?> type, class_2338 pos, class_2680 state) { }
    protected void method_11281(class_2371<class_1799> inventory) { }
    protected class_2371<class_1799> method_11282() { return null; }
    protected class_2561 method_17823() { return null; }
    protected class_1703 method_5465(int a0, class_1661 a1) { return null; }
}
