/* Stand-in for Minecraft's BipedEntityModel (client/render/entity/model/BipedEntityModel): head, body, arms and legs, posed from the state's head angles and walk. */
package net.minecraft;

public class class_572<T extends class_10034> extends class_583<T> {
    protected class_572() { }
    public class_572(class_630 root) {
        super(root);
        field_3398 = root.method_32086("head");
        field_3391 = root.method_32086("body");
        field_3401 = root.method_32086("right_arm");
        field_27433 = root.method_32086("left_arm");
        field_3392 = root.method_32086("right_leg");
        field_3397 = root.method_32086("left_leg");
    }
    /** From the baked pose: the head turned by the state's angles, arms and legs swung with the walk. */
    public void method_17087(T state) {
        resetTransforms();
        field_3398.field_3675 = state.field_53447 * 0.017453292f;
        field_3398.field_3654 = state.field_53448 * 0.017453292f;
        float swing = (float) Math.cos(state.field_53450 * 0.6662f), amount = state.field_53451;
        field_3401.field_3654 = -swing * amount;
        field_27433.field_3654 = swing * amount;
        field_3392.field_3654 = swing * 1.4f * amount;
        field_3397.field_3654 = -swing * 1.4f * amount;
        if (state.rightArmPose == class_573.field_3403 || state.leftArmPose == class_573.field_3403) {
            field_3401.field_3675 = -0.1f + field_3398.field_3675;
            field_27433.field_3675 = 0.1f + field_3398.field_3675 + 0.4f;
            field_3401.field_3654 = -(float) Math.PI / 2 + field_3398.field_3654;
            field_27433.field_3654 = -(float) Math.PI / 2 + field_3398.field_3654;
        }
    }
    @Override public void method_2819(T state) { method_17087(state); }
    public class_630 field_27433;
    public class_630 field_3391;
    public class_630 field_3392;
    public class_630 field_3397;
    public class_630 field_3398;
    public class_630 field_3401;
    /** Shows or hides the head, body, arms and legs at once. */
    public void method_2805(boolean visible) {
        for (class_630 part : new class_630[] {field_3398, field_3391, field_3401, field_27433, field_3392, field_3397}) {
            part.field_3665 = visible;
        }
    }
    /**
     * The biped's parts: an 8-cube head with a hat half a unit larger, the body, and arms and legs
     * of 4 by 12 by 4, each grown by the dilation; the pivots are lowered by the offset.
     */
    public static class_5609 method_32011(class_5605 dilation, float pivotOffsetY) {
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
                root.method_32117("head", class_5606.method_32108().method_32098(-4, -8, -4, 8, 8, 8, dilation),
                class_5603.method_32090(0, pivotOffsetY, 0))
                .method_32117("hat", class_5606.method_32108().method_32098(-4, -8, -4, 8, 8, 8,
                        new class_5605(dilation.radiusX + 0.5F, dilation.radiusY + 0.5F, dilation.radiusZ + 0.5F)), class_5603.field_27701);
        root.method_32117("body", class_5606.method_32108().method_32098(-4, 0, -2, 8, 12, 4, dilation),
                class_5603.method_32090(0, pivotOffsetY, 0));
        root.method_32117("right_arm", class_5606.method_32108().method_32098(-3, -2, -2, 4, 12, 4, dilation),
                class_5603.method_32090(-5, 2 + pivotOffsetY, 0));
        root.method_32117("left_arm", class_5606.method_32108().method_32098(-1, -2, -2, 4, 12, 4, dilation),
                class_5603.method_32090(5, 2 + pivotOffsetY, 0));
        root.method_32117("right_leg", class_5606.method_32108().method_32098(-2, 0, -2, 4, 12, 4, dilation),
                class_5603.method_32090(-1.9F, 12 + pivotOffsetY, 0));
        root.method_32117("left_leg", class_5606.method_32108().method_32098(-2, 0, -2, 4, 12, 4, dilation),
                class_5603.method_32090(1.9F, 12 + pivotOffsetY, 0));
        return data;
    }
    /** Gives the other model this one's head, body, arm and leg poses. */
    public void method_64254(class_572 other) {
        other.field_3398.copyTransform(field_3398);
        other.field_3391.copyTransform(field_3391);
        other.field_3401.copyTransform(field_3401);
        other.field_27433.copyTransform(field_27433);
        other.field_3392.copyTransform(field_3392);
        other.field_3397.copyTransform(field_3397);
    }
    /** How an arm is held: drawing a bow (field_3403), empty, or holding an item. */
    public enum class_573 {
        field_3403, EMPTY, ITEM;
    }
}
