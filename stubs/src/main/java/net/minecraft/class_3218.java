/* Stand-in for Minecraft's ServerWorld (server/world/ServerWorld). */
package net.minecraft;

public class class_3218 extends class_1937 implements class_5281 {
    public class_3218(net.minecraft.server.MinecraftServer server, class_5321<class_1937> key) { super(server, key, false); }
    /** One world tick; the stand-in's worlds grow their ticking as the jobs need it. */
    public void tick() { }
    public class_3485 method_14183() { return null; }
    public class_6762<class_2248> method_14196() { return null; }
    public class_1863 method_64577() { return null; }
    public class_5138 method_27056() { return null; }
    private final java.util.List<class_1297> entities = new java.util.ArrayList<>();
    public java.lang.Iterable<class_1297> method_27909() { return java.util.List.copyOf(entities); }
    @Override public boolean method_8649(class_1297 entity) { entities.add(entity); return true; }
    public class_1928 method_64395() { return null; }
    public class_1297 method_66347(java.util.UUID uuid) { return null; }
    public class_2338 method_43126() { return null; }
    public java.util.List<class_3222> method_18456() { return null; }
    public <T extends class_2394> int method_65096(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return 0; }
}
