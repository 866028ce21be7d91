/* Stand-in for Minecraft's BipedEntityRenderState (client/render/entity/state/BipedEntityRenderState). */
package net.minecraft;

public class class_10034 extends class_10042 {
    public class_10034() { }
}
