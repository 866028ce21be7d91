/* Stand-in for Minecraft's VertexConsumerProvider (client/render/VertexConsumerProvider): a buffer per render layer. */
package net.minecraft;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /** Keeps every buffer asked for, in order, with its layer and the corners drawn into it. */
    final class Recorder implements class_4597 {
        public final java.util.List<Buffer> drawn = new java.util.ArrayList<>();

        @Override public class_4588 getBuffer(class_1921 layer) {
            Buffer buffer = new Buffer(layer);
            drawn.add(buffer);
            return buffer;
        }

        public static final class Buffer implements class_4588 {
            public final class_1921 layer;
            /** x, y, z of each corner. */
            public final java.util.List<float[]> vertices = new java.util.ArrayList<>();

            Buffer(class_1921 layer) { this.layer = layer; }

            @Override public void vertex(float x, float y, float z, int light, int overlay) {
                vertices.add(new float[] {x, y, z});
            }
        }
    }
}
