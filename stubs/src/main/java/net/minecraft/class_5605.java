/* Stand-in for Minecraft's Dilation (client/model/Dilation): how far a box grows on each side, per axis. */
package net.minecraft;

public class class_5605 {
    final float radiusX, radiusY, radiusZ;
    protected class_5605() { this(0.0F); }
    public class_5605(float radius) { this(radius, radius, radius); }
    public class_5605(float radiusX, float radiusY, float radiusZ) {
        this.radiusX = radiusX;
        this.radiusY = radiusY;
        this.radiusZ = radiusZ;
    }
    public static class_5605 field_27715 = new class_5605(0.0F);
}
