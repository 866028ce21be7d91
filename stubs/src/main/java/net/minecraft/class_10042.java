/* Stand-in for Minecraft's LivingEntityRenderState (client/render/entity/state/LivingEntityRenderState). */
package net.minecraft;

/**
 * Only a few of Minecraft's fields are kept.
 */
public class class_10042 extends class_10017 {
    public class_10042() { }
    public float field_53447;
    public float field_53448;
    public float field_53450;
    public float field_53451;
    public boolean field_53457;
}
