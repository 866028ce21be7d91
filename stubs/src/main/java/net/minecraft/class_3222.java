/* Stand-in for Minecraft's ServerPlayerEntity (server/network/ServerPlayerEntity). */
package net.minecraft;

public class class_3222 extends class_1657 {
    protected class_3222() { }
    public final class_3225 interactionManager = new class_3225(this);
    public class_3222(net.minecraft.server.MinecraftServer server, class_3218 world, com.mojang.authlib.GameProfile profile) { super(world, profile); }
    public class_3218 method_51469() { return (class_3218) method_37908(); }
    /** Where the player respawns: the world spawn of the overworld. */
    public class_5454 method_60590(boolean alive, class_5454.class_9823 postTransition) {
        class_3218 overworld = method_51469().method_8503().method_30002();
        return new class_5454(overworld, class_243.method_24955(overworld.method_43126()));
    }
    public void method_64398(class_2561 message) { method_7353(message, false); }
    /** The client this player joined from (the in-process one), or null. */
    public class_310 client;
    /** True when this is the player the client plays (the last one who joined from it). */
    private boolean playedByClient() { return client != null && client.field_1724 != null && client.field_1724.method_5667().equals(method_5667()); }
    /** Opening a menu also opens its screen on the player's client, which gets the menu's contents. */
    @Override public java.util.OptionalInt method_17355(class_3908 factory) {
        java.util.OptionalInt id = super.method_17355(factory);
        if (id.isPresent() && playedByClient()) {
            class_3929.open(field_7512.type(), client, id.getAsInt(), factory.method_5476());
            syncMenu();
        }
        return id;
    }
    /** A tick, then what the client is sent each tick: this player's effects and the open menu's slots and properties. */
    @Override public void method_5773() {
        super.method_5773();
        if (!playedByClient()) return;
        client.field_1724.receiveEffects(this);
        syncMenu();
    }
    /** The open menu's slot contents and properties, copied to the client's menu of the same sync id. */
    private void syncMenu() {
        if (field_7512 == field_7498 || !(client.screen instanceof class_465<?> screen) || screen.field_2797.field_7763 != field_7512.field_7763) return;
        class_1703 mine = screen.field_2797;
        for (int i = 0; i < Math.min(field_7512.field_7761.size(), mine.field_7761.size()); i++) {
            class_1735 slot = mine.field_7761.get(i);
            slot.inventory.method_5447(slot.index(), field_7512.field_7761.get(i).method_7677().method_7972());
        }
        for (int d = 0; d < Math.min(field_7512.properties().size(), mine.properties().size()); d++) {
            class_3913 from = field_7512.properties().get(d), to = mine.properties().get(d);
            for (int k = 0; k < Math.min(from.method_17389(), to.method_17389()); k++) to.method_17391(k, from.method_17390(k));
        }
    }
    /** The boss bars sent to this player (shown while visible), in the order they came. */
    public final java.util.List<class_3213> bossBars = new java.util.ArrayList<>();
    /** What reached this player's screen, in order, as printed. */
    public final java.util.List<String> shown = new java.util.ArrayList<>();
    /** What reaches this player's screen: chat, or the action bar when overlay; the stand-in client prints it. */
    @Override public void method_7353(class_2561 message, boolean overlay) {
        String line = (overlay ? "[action bar] " : "[chat] ") + message.getString();
        shown.add(line);
        System.out.println(line);
    }
}
