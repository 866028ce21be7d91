/* Stand-in for Minecraft's RenderTickCounter (client/render/RenderTickCounter). */
package net.minecraft;

public class class_9779 {
    protected class_9779() { }
}
