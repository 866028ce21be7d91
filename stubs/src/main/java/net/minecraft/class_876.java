/* Stand-in for Minecraft's ProjectileEntityRenderer (client/render/entity/ProjectileEntityRenderer): an arrow drawn along its heading with its texture. */
package net.minecraft;

@SuppressWarnings({"rawtypes", "unchecked"})
public class class_876<T extends class_1665, S extends class_9999> extends class_897<T, S> {
    protected class_876() { }
    public class_876(class_5617.class_5618 context) { super(context); }
    protected class_2960 method_4120(class_9999 a0) { return null; }
    /** The texture last drawn. */
    public class_2960 drawnTexture;
    @Override public void method_62354(T entity, S state, float tickDelta) {
        super.method_62354(entity, state, tickDelta);
        state.pitch = entity.method_61414(tickDelta);
        state.yaw = entity.method_61415(tickDelta);
    }
    /** The shaft and its two crossed fins, turned to the heading, with the projectile's texture. */
    @Override public void method_3936(S state, class_4587 matrices, class_4597 buffers, int light) {
        drawnTexture = method_4120(state);
        if (buffers == null || drawnTexture == null) return;
        matrices.method_22903();
        matrices.method_22907(new org.joml.Quaternionf().rotationYXZ(state.yaw * 0.017453292f, state.pitch * 0.017453292f, 0));
        class_4588 consumer = buffers.getBuffer(class_1921.method_23578(drawnTexture));
        new class_630.Cuboid(-0.5f, -2.5f, -8, 0.5f, 2.5f, 8).draw(matrices.matrix(), consumer, light, 0);
        new class_630.Cuboid(-2.5f, -0.5f, -8, 2.5f, 0.5f, 8).draw(matrices.matrix(), consumer, light, 0);
        matrices.method_22909();
    }
}
