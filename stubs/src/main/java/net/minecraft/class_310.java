/* Stand-in for Minecraft's MinecraftClient (client/MinecraftClient). */
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    /** The client's resource packs. */
    public final class_3283 field_1715 = new class_3283();
    /** The resource packs the last load built, lowest first. */
    private java.util.List<class_3262> packs;
    /** Made, the client loads its resources from the pack list it builds first. */
    protected class_310() { packs = field_1715.method_29211(); }
    public class_638 field_1687;
    public class_315 field_1690 = new class_315();
    public class_746 field_1724;
    public class_636 field_1761;
    private final class_1144 sounds = new class_1144();
    /** The screen shown, or null in game. */
    public class_437 screen;
    public final class_327 textRenderer = new class_327();
    /** The scaled window: 1280x720 at GUI scale 3. */
    public int width = 427, height = 240;
    public class_1144 method_1483() { return sounds; }
    /** Shows the screen (null returns to the game), set up at the window's size. */
    public void method_1507(class_437 a0) {
        screen = a0;
        if (a0 != null) a0.method_25423(this, width, height);
    }
    /**
     * One frame with the mouse at the position: the HUD (the vanilla parts draw nothing here; the mod elements
     * attached after them draw in order), then the screen.
     */
    public class_332 render(int mouseX, int mouseY) {
        class_332 frame = new class_332(width, height);
        class_9779 tickCounter = new class_9779();
        for (class_2960 anchor : java.util.List.of(net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements.MISC_OVERLAYS,
                net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements.HOTBAR)) {
            for (var element : net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry.getElementsAfter(anchor)) element.render(frame, tickCounter);
        }
        if (screen != null) screen.method_25394(frame, mouseX, mouseY, 0f);
        return frame;
    }
    public static class_310 method_1551() { return INSTANCE; }
    /** Reloads the resources. */
    public java.util.concurrent.CompletableFuture<Void> method_1521() { return method_36561(false, null); }
    /** Reloads the resources from a pack list built anew; force and the context only steer the game's overlay and log. */
    private java.util.concurrent.CompletableFuture<Void> method_36561(boolean force, class_8764 context) {
        packs = field_1715.method_29211();
        return java.util.concurrent.CompletableFuture.completedFuture(null);
    }
    /** What a reload was started for. */
    record class_8764() { }
    /** A client resource from the highest pack that has it, or null. */
    public class_7367<java.io.InputStream> resource(class_2960 id) {
        for (int i = packs.size() - 1; i >= 0; i--) {
            class_7367<java.io.InputStream> found = packs.get(i).method_14405(class_3264.field_14188, id);
            if (found != null) return found;
        }
        return null;
    }
    private final java.util.Map<class_1299<?>, class_897<?, ?>> renderers = new java.util.HashMap<>();
    /** The renderer the client draws entities of this type with, made once from the factory registered for the type. */
    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<T, ?> rendererFor(class_1299<T> type) {
        return (class_897<T, ?>) renderers.computeIfAbsent(type, t -> {
            class_5617<T> factory = net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry.get(type);
            return factory == null ? null : factory.method_32166(new class_5617.class_5618());
        });
    }
    /** One client tick: the client's world and the entities it was sent. */
    public void tick() {
        if (field_1687 != null) field_1687.tickWorld();
        if (field_1687 != null && field_1724 != null) field_1687.method_2941(field_1724.method_24515().method_10263(), field_1724.method_24515().method_10264(), field_1724.method_24515().method_10260());
        if (screen != null) screen.method_25393();
    }
}
