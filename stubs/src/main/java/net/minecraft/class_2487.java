/* Stand-in for Minecraft's NbtCompound (nbt/NbtCompound). */
package net.minecraft;

public class class_2487 {
    public class_2487() { }
    public void method_10544(java.lang.String a0, long a1) { }
    public void method_10556(java.lang.String a0, boolean a1) { }
    public java.lang.String method_10558(java.lang.String a0) { return null; }
    public void method_10569(java.lang.String a0, int a1) { }
    public void method_10582(java.lang.String a0, java.lang.String a1) { }
}
