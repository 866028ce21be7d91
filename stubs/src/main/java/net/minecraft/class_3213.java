/* Stand-in for Minecraft's ServerBossBar (entity/boss/ServerBossBar): a boss bar and the players it is sent to. */
package net.minecraft;

public class class_3213 extends class_1259 {
    private final java.util.Set<class_3222> players = new java.util.LinkedHashSet<>();
    private boolean visible = true;

    protected class_3213() { }
    public class_3213(class_2561 name, class_1259.class_1260 color, class_1259.class_1261 style) {
        super(java.util.UUID.randomUUID(), name, color, style);
    }
    /** The player is sent the bar: it shows on their screen while the bar is visible. */
    public void method_14088(class_3222 player) {
        if (players.add(player)) player.bossBars.add(this);
    }
    public void method_14089(class_3222 player) {
        if (players.remove(player)) player.bossBars.remove(this);
    }
    public void method_14091(boolean value) { visible = value; }
    public boolean visible() { return visible; }
    public java.util.Collection<class_3222> method_14092() { return java.util.List.copyOf(players); }
    public void method_14094() {
        for (class_3222 p : java.util.List.copyOf(players)) method_14089(p);
    }
}
