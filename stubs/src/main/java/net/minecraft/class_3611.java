/* Stand-in for a Minecraft type (class_3611) the mod only names. */
package net.minecraft;

public class class_3611 {
    protected class_3611() { }
    public int method_15789(class_4538 a0) { return 0; }
}
