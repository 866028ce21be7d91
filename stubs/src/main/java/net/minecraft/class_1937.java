/* Stand-in for Minecraft's World (world/World). */
package net.minecraft;

public class class_1937 implements class_1936, class_8235 {
    protected class_1937() { this(null, null, false); }
    protected class_1937(net.minecraft.server.MinecraftServer server, class_5321<class_1937> key, boolean isClient) {
        this.server = server;
        this.registryKey = key;
        this.field_9236 = isClient;
        this.field_9229 = class_5819.create();
    }
    private final net.minecraft.server.MinecraftServer server;
    private final class_5321<class_1937> registryKey;
    @Override public net.minecraft.server.MinecraftServer method_8503() { return server; }
    public class_5819 field_9229;
    public boolean field_9236;
    public void method_17452(class_2394 a0, boolean a1, double a2, double a3, double a4, double a5, double a6, double a7) { }
    public class_5321<class_1937> method_27983() { return registryKey; }
    public void method_43128(class_1657 a0, double a1, double a2, double a3, class_3414 a4, class_3419 a5, float a6, float a7) { }
    public void method_43129(class_1657 a0, class_1297 a1, class_3414 a2, class_3419 a3, float a4, float a5) { }
    public void method_45446(class_2338 a0, class_3414 a1, class_3419 a2, float a3, float a4, boolean a5) { }
    public class_8109 method_48963() { return null; }
    public class_9895 method_61269() { return null; }
    public void method_8413(class_2338 a0, class_2680 a1, class_2680 a2, int a3) { }
    public void method_8421(class_1297 a0, byte a1) { }
    public boolean method_8477(class_2338 a0) { return false; }
    public void method_8486(double a0, double a1, double a2, class_3414 a3, class_3419 a4, float a5, float a6, boolean a7) { }
    public boolean method_8501(class_2338 a0, class_2680 a1) { return false; }
    public long method_8510() { return 0; }
    public long method_8532() { return 0; }
}
