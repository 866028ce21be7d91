/* Stand-in for Minecraft's LockableContainerBlockEntity (block/entity/LockableContainerBlockEntity). */
package net.minecraft;

public class class_2624 extends class_2586 implements class_1263, class_3908 {
    protected class_2624() { }
    public class_2624(class_2591<?> type, class_2338 pos, class_2680 state) { super(type, pos, state); }
    protected void method_11281(class_2371<class_1799> inventory) { }
    /**
     * Gives an empty list here, while Minecraft leaves this method abstract.
     */
    protected class_2371<class_1799> method_11282() { return class_2371.method_10213(0, class_1799.field_8037); }
    protected class_2561 method_17823() { return class_2561.method_43470("Container"); }
    protected class_1703 method_5465(int syncId, class_1661 playerInventory) { return null; }
    @Override public int method_5439() { return method_11282().size(); }
    @Override public class_1799 method_5438(int slot) { return method_11282().get(slot); }
    /**
     * Unlike Minecraft, this stub does not cap the stack's count to the slot maximum.
     */
    @Override public void method_5447(int slot, class_1799 stack) {
        method_11282().set(slot, stack);
        method_5431();
    }
    @Override public void method_5431() { super.method_5431(); }
    @Override public class_2561 method_5476() { return method_17823(); }
    /** The block is gone: what the container held drops where it stood. */
    @Override public void method_66473(class_2338 pos, class_2680 oldState) { if (field_11863 != null) class_1264.spawn(field_11863, pos, this); }
    /** Opening the container: the menu its method_5465 makes. */
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) { return method_5465(syncId, playerInventory); }
}
