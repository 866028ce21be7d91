/* Stand-in for Minecraft's HandledScreens (client/gui/screen/ingame/HandledScreens): the screen each menu type opens on the client. */
package net.minecraft;

public class class_3929 {
    private static final java.util.Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new java.util.HashMap<>();
    protected class_3929() { }
    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type, class_3929.class_3930<M, U> provider) {
        PROVIDERS.put(type, provider);
    }
    /** The server opened a menu of this type: the client makes its own menu with the sync id and shows the screen for it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static class_437 open(class_3917<?> type, class_310 client, int syncId, class_2561 title) {
        class_3930 provider = PROVIDERS.get(type);
        if (provider == null || client.field_1724 == null) return null;
        class_1661 inventory = client.field_1724.method_31548();
        class_437 screen = provider.method_17543(type.create(syncId, inventory), inventory, title);
        client.method_1507(screen);
        return screen;
    }
    public interface class_3930<M extends class_1703, U extends class_437> {
        U method_17543(M handler, class_1661 inventory, class_2561 title);
    }
}
