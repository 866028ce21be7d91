/* Stand-in for Minecraft's PlayerEntity (entity/player/PlayerEntity). */
package net.minecraft;

public class class_1657 extends class_1309 {
    protected class_1657() { }
    private com.mojang.authlib.GameProfile profile;
    protected class_1657(class_1937 world, com.mojang.authlib.GameProfile profile) {
        super(null, world);
        this.profile = profile;
        setUuid(profile.getId());
    }
    public class_1723 field_7498;
    public class_1703 field_7512;
    public java.util.OptionalInt method_17355(class_3908 a0) { return null; }
    public boolean method_21823() { return false; }
    public class_1661 method_31548() { return null; }
    public class_1656 method_31549() { return null; }
    public void method_7259(class_3445 a0) { }
    public float method_7292() { return 0; }
    public boolean method_7305(class_2680 a0) { return false; }
    public void method_7316(int a0) { }
    public class_1542 method_7328(class_1799 a0, boolean a1) { return null; }
    public com.mojang.authlib.GameProfile method_7334() { return profile; }
    public class_1702 method_7344() { return null; }
    public void method_7353(class_2561 a0, boolean a1) { }
    public class_1796 method_7357() { return null; }
    public boolean method_68878() { return false; }
    public boolean method_66324() { return false; }
}
