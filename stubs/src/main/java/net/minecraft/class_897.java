/* Stand-in for Minecraft's EntityRenderer (client/render/entity/EntityRenderer): fills a render state from an entity and draws it. */
package net.minecraft;

public class class_897<T extends class_1297, S extends class_10017> {
    protected class_897() { }
    public class_897(class_5617.class_5618 context) { }
    public void method_3936(S state, class_4587 matrices, class_4597 buffers, int light) { }
    public S method_55269() { return null; }
    protected float method_55831(S state) { return 0; }
    /** Fills the state from the entity: its age, with the part of a tick gone by. */
    public void method_62354(T entity, S state, float tickDelta) {
        state.field_53328 = entity.field_6012 + tickDelta;
    }
    /** One frame as the game draws an entity: a fresh state filled from it, then rendered; the state is returned. */
    public S renderEntity(T entity, float tickDelta, class_4587 matrices) { return renderEntity(entity, tickDelta, matrices, new class_4597.Recorder()); }
    /** The same, drawn into the buffers. */
    public S renderEntity(T entity, float tickDelta, class_4587 matrices, class_4597 buffers) {
        S state = method_55269();
        method_62354(entity, state, tickDelta);
        method_3936(state, matrices, buffers, 0xF000F0);
        return state;
    }
}
