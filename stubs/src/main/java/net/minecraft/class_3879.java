/* Stand-in for a Minecraft type (class_3879) the mod only names. */
package net.minecraft;

public class class_3879 {
    protected class_3879() { }
    public void method_60879(class_4587 a0, class_4588 a1, int a2, int a3) { }
    public class_630 method_63512() { return null; }
}
