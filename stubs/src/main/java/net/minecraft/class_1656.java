/* Stand-in for a Minecraft type (class_1656) the mod only names. */
package net.minecraft;

public class class_1656 {
    protected class_1656() { }
    public boolean field_7477;
    public boolean field_7479;
}
