/* Stand-in for Minecraft's BipedEntityRenderState (client/render/entity/state/BipedEntityRenderState): a living state with how its arms are held. */
package net.minecraft;

public class class_10034 extends class_10042 {
    public class_10034() { }
    /** How each arm is held. */
    public class_572.class_573 rightArmPose = class_572.class_573.EMPTY;
    public class_572.class_573 leftArmPose = class_572.class_573.EMPTY;
}
