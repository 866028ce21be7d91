/* Stand-in for a Minecraft type (class_3324) the mod only names. */
package net.minecraft;

public class class_3324 {
    protected class_3324() { }
    public boolean method_14569(com.mojang.authlib.GameProfile a0) { return false; }
    public java.util.List<class_3222> method_14571() { return null; }
    public class_3222 method_14602(java.util.UUID a0) { return null; }
    public void method_43514(class_2561 a0, boolean a1) { }
}
