/* Stand-in for Minecraft's ProjectileEntityRenderState (client/render/entity/state/ProjectileEntityRenderState): an arrow's heading. */
package net.minecraft;

public class class_9999 extends class_10017 {
    public class_9999() { }
    public float pitch;
    public float yaw;
}
