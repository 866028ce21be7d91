/* Stand-in for Minecraft's LlamaSpitEntityRenderer (client/render/entity/LlamaSpitEntityRenderer): a small blob with the spit texture. */
package net.minecraft;

public class class_923 extends class_897<class_1673, class_9999> {
    public static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/llama/spit.png");
    protected class_923() { }
    public class_923(class_5617.class_5618 context) { super(context); }
    @Override public class_9999 method_55269() { return new class_9999(); }
    @Override public void method_3936(class_9999 state, class_4587 matrices, class_4597 buffers, int light) {
        if (buffers == null) return;
        // One unrotated cube; the game turns the spit model to its heading.
        new class_630.Cuboid(-1, -1, -1, 1, 1, 1).draw(matrices.matrix(), buffers.getBuffer(class_1921.method_23578(TEXTURE)), light, 0);
    }
}
