/* Stand-in for Minecraft's FlyingItemEntityRenderer (client/render/entity/FlyingItemEntityRenderer): draws a flying entity as the item it shows. */
package net.minecraft;

public class class_953<T extends class_1297 & class_3856> extends class_897<T, class_10017> {
    private final float scale;
    private final boolean lit;
    /** The last stack drawn, and at which scale and light. */
    public class_1799 drawnStack;
    public float drawnScale;
    public int drawnLight;

    protected class_953() { this(null, 1.0f, false); }
    public class_953(class_5617.class_5618 context) { this(context, 1.0f, false); }
    public class_953(class_5617.class_5618 context, float scale, boolean lit) {
        super(context);
        this.scale = scale;
        this.lit = lit;
    }

    /** The state: the entity's part, and the item it shows. */
    public static class ItemState extends class_10017 {
        public class_1799 stack = class_1799.field_8037;
    }

    @Override public class_10017 method_55269() { return new ItemState(); }
    @Override public void method_62354(T entity, class_10017 state, float tickDelta) {
        super.method_62354(entity, state, tickDelta);
        class_1799 shown = entity.method_7495();
        ((ItemState) state).stack = shown == null ? class_1799.field_8037 : shown.method_7972();
    }
    /** Drawn as the item, at the renderer's scale; a lit renderer draws at full brightness. */
    @Override public void method_3936(class_10017 state, class_4587 matrices, class_4597 buffers, int light) {
        drawnStack = ((ItemState) state).stack;
        drawnScale = scale;
        drawnLight = lit ? 0xF000F0 : light;
    }
}
