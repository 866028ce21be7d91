/* Stand-in for Minecraft's VertexConsumer (client/render/VertexConsumer): takes the corners of what is drawn. */
package net.minecraft;

public interface class_4588 {
    /** One corner, at its place after the pose stack's transform. */
    void vertex(float x, float y, float z, int light, int overlay);
}
