/* Stand-in for a Minecraft type (class_327) the mod only names. */
package net.minecraft;

public class class_327 {
    protected class_327() { }
    public int method_1727(java.lang.String a0) { return 0; }
    public java.util.List<class_5481> method_1728(class_5348 text, int width) { return null; }
    public java.lang.String method_27523(java.lang.String a0, int a1) { return null; }
    public int method_27525(class_5348 a0) { return 0; }
    public int method_30880(class_5481 a0) { return 0; }
}
