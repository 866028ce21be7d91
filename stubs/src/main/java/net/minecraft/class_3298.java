/* Stand-in for Minecraft's Resource (resource/Resource). */
package net.minecraft;

public class class_3298 {
    protected class_3298() { }
    public java.io.BufferedReader method_43039() { return null; }
}
