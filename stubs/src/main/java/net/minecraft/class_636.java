/* Stand-in for Minecraft's ClientPlayerInteractionManager: the client's menu clicks, sent to the in-process server's player. */
package net.minecraft;

public class class_636 {
    private final class_3222 player;
    protected class_636() { this(null); }
    /** The connection to the server-side player this client plays. */
    public class_636(class_3222 player) { this.player = player; }
    /** A button of the open menu: the server runs it on the player's menu with that sync id. */
    public void method_2900(int a0, int a1) {
        if (player == null) return;
        class_1703 menu = player.field_7512;
        if (menu.field_7763 == a0 && menu.method_7597(player)) menu.method_7604(player, a1);
    }
    /** A slot click of the open menu, run by the server on the player's menu with that sync id. */
    public void method_2906(int syncId, int slot, int button, class_1713 action, class_1657 clientPlayer) {
        if (player == null) return;
        class_1703 menu = player.field_7512;
        if (menu.field_7763 == syncId && menu.method_7597(player)) menu.method_7593(slot, button, action, player);
    }
}
