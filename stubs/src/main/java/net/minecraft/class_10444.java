/* Stand-in for a Minecraft type (class_10444) the mod only names. */
package net.minecraft;

public class class_10444 {
    public class_10444() { }
}
