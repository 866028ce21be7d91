/* Stand-in for Minecraft's SnowballEntity (entity/projectile/thrown/SnowballEntity): a thrown item that is gone on whatever it hits. */
package net.minecraft;

public class class_1680 extends class_1676 {
    private class_1799 stack = class_1799.field_8037;

    protected class_1680() { }
    public class_1680(class_1299<? extends class_1680> type, class_1937 world) { super(type, world); }
    public class_1680(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.SNOWBALL, world);
        this.stack = stack.method_7972();
        method_5814(x, y, z);
    }
    /** Thrown by the owner: from just below its eyes. */
    public class_1680(class_1937 world, class_1309 owner, class_1799 stack) {
        this(world, owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321(), stack);
        method_7432(owner);
    }
    /** The item it was thrown as. */
    public class_1799 stack() { return stack; }
    /** A hit ends it, after the hit itself. */
    @Override protected void method_7488(class_239 hit) {
        super.method_7488(hit);
        method_31472();
    }
}
