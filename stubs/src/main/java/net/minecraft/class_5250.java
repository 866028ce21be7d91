/* Stand-in for Minecraft's MutableText (text/MutableText). */
package net.minecraft;

public class class_5250 implements class_2561 {
    protected class_5250() { }
    public class_5250 method_10852(class_2561 a0) { return this; }
    public class_5250 method_27692(class_124 a0) { return this; }
    public class_5250 method_27693(java.lang.String a0) { return this; }
    public class_5250 method_27695(class_124[] a0) { return this; }
}
