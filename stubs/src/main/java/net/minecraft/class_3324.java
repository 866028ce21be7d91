/* Stand-in for Minecraft's PlayerManager (server/PlayerManager): the players on the server. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3324 {
    private final net.minecraft.server.MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();

    public class_3324(net.minecraft.server.MinecraftServer server) { this.server = server; }

    public void add(class_3222 player) { players.add(player); }
    public void remove(class_3222 player) { players.remove(player); }

    /**
     * Respawns the player as a new player entity at its respawn point: the attachments that survive death (all of
     * them when it did not die) go over, the old entity goes, and Fabric's AFTER_RESPAWN runs.
     */
    public class_3222 method_14556(class_3222 old, boolean alive, class_1297.class_5529 reason) {
        class_5454 target = old.method_60590(alive, class_5454.field_52245);
        class_3222 fresh = new class_3222(server, target.world(), old.method_7334());
        fresh.client = old.client;
        for (net.fabricmc.fabric.api.attachment.v1.AttachmentType<?> type : net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry.getAll()) {
            if (alive || type.copyOnDeath()) copy(type, old, fresh);
        }
        old.method_5650(reason);
        players.set(players.indexOf(old), fresh);
        fresh.method_5814(target.pos().field_1352, target.pos().field_1351, target.pos().field_1350);
        target.world().method_8649(fresh);
        net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(old, fresh, alive);
        return fresh;
    }

    private static <A> void copy(net.fabricmc.fabric.api.attachment.v1.AttachmentType<A> type, class_3222 from, class_3222 to) {
        A value = from.getAttached(type);
        if (value != null) to.setAttached(type, value);
    }

    /** The operators' profile ids. */
    private final java.util.Set<java.util.UUID> operators = new java.util.HashSet<>();

    public void op(com.mojang.authlib.GameProfile profile) { operators.add(profile.getId()); }
    public void deop(com.mojang.authlib.GameProfile profile) { operators.remove(profile.getId()); }
    public boolean method_14569(com.mojang.authlib.GameProfile profile) { return operators.contains(profile.getId()); }
    public List<class_3222> method_14571() { return players; }
    public class_3222 method_14602(java.util.UUID id) {
        for (class_3222 p : players) if (p.method_5667().equals(id)) return p;
        return null;
    }
    /** Sends a message to every player, and to the console. */
    public void method_43514(class_2561 message, boolean overlay) {
        System.out.println(message.getString());
        for (class_3222 p : players) p.method_7353(message, overlay);
    }
}
