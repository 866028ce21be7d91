/* Stand-in for Minecraft's BowItem (item/BowItem): drawn while used, it shoots an arrow from the inventory on release. */
package net.minecraft;

public class class_1753 extends class_1792 {
    protected class_1753() { }
    public class_1753(class_1792.class_1793 settings) { super(settings); }

    /** The arrows it shoots: the first arrow stack in the inventory, or a fresh one in creative. */
    static class_1799 ammo(class_1657 player) {
        class_1661 inventory = player.method_31548();
        for (int i = 0; i < inventory.method_5439(); i++) if (inventory.method_5438(i).method_7909() instanceof class_1744) return inventory.method_5438(i);
        return player.method_56992() ? new class_1799(class_1802.field_8107) : class_1799.field_8037;
    }
    /** Drawn while there is something to shoot. */
    @Override public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (ammo(user).method_7960()) return class_1269.field_5814;
        user.method_6019(hand);
        return class_1269.field_21466;
    }
    @Override public int method_7881(class_1799 stack, class_1309 user) { return 72000; }
    /** How far drawn, 0 to 1, after so many ticks. */
    public static float pull(int ticks) {
        float f = ticks / 20f;
        return Math.min(1f, (f * f + f * 2f) / 3f);
    }
    /** Released: an arrow flies along the look at up to three blocks a tick, and one arrow is used. */
    @Override public boolean method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        if (!(user instanceof class_1657 player) || !(world instanceof class_3218 serverWorld)) return false;
        float pull = pull(method_7881(stack, user) - remainingUseTicks);
        class_1799 ammo = ammo(player);
        if (pull < 0.1f || ammo.method_7960()) return false;
        class_1744 arrowItem = (class_1744) ammo.method_7909();
        class_1665 arrow = arrowItem.method_7702(serverWorld, ammo.method_46651(1), player, stack);
        class_243 look = player.method_5720();
        arrow.method_7485(look.field_1352, look.field_1351, look.field_1350, pull * 3f, 1f);
        serverWorld.method_8649(arrow);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14711, class_3419.field_15248, 1f, 1f);
        ammo.method_57008(1, player);
        return true;
    }
}
