/* Stand-in for Minecraft's ServerWorld (server/world/ServerWorld): the world on the server, ticked by it. */
package net.minecraft;

public class class_3218 extends class_1937 implements class_5281 {
    public class_3218(net.minecraft.server.MinecraftServer server, class_5321<class_1937> key) { super(server, key, false); }
    /** One world tick. */
    public void tick() { tickWorld(); }
    @Override public class_3218 method_8410() { return this; }
    public class_3485 method_14183() { return class_3485.INSTANCE; }
    public class_6762<class_2248> method_14196() { return (pos, block) -> isTickScheduled(pos, block); }
    public class_1863 method_64577() { return class_1863.INSTANCE; }
    public class_5138 method_27056() { return new class_5138(this); }
    public java.lang.Iterable<class_1297> method_27909() { return entities(); }
    public class_1928 method_64395() { return gameRules(); }
    /** The world spawn: the top of the column at the origin. */
    public class_2338 method_43126() { return method_8598(class_2902.class_2903.field_13194, class_2338.field_10980); }
    @SuppressWarnings("unchecked")
    @Override public java.util.List<class_3222> method_18456() {
        java.util.List<class_3222> players = new java.util.ArrayList<>();
        for (class_1657 p : super.method_18456()) if (p instanceof class_3222 sp) players.add(sp);
        return players;
    }
    public <T extends class_2394> int method_65096(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        emitted.add("particle " + particle + " x" + count + " " + class_2338.method_49637(x, y, z).method_23854());
        return count;
    }
}
