/* Stand-in for Minecraft's LlamaSpitEntityRenderer (client/render/entity/LlamaSpitEntityRenderer). */
package net.minecraft;

public class class_923 extends class_897<class_1673, class_9999> {
    protected class_923() { }
    public class_923(class_5617.class_5618 context) { super(context); }
}
