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

    /** Single player: every player is an operator. */
    public boolean method_14569(com.mojang.authlib.GameProfile profile) { return true; }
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
