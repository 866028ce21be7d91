/* Stand-in for Minecraft's ModelTransform (client/model/ModelTransform): a part's pivot and rotation (radians). */
package net.minecraft;

public class class_5603 {
    public final float pivotX, pivotY, pivotZ, pitch, yaw, roll;

    protected class_5603() { this(0, 0, 0, 0, 0, 0); }
    private class_5603(float pivotX, float pivotY, float pivotZ, float pitch, float yaw, float roll) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.pivotZ = pivotZ;
        this.pitch = pitch;
        this.yaw = yaw;
        this.roll = roll;
    }
    public static class_5603 field_27701 = new class_5603();
    /** A pivot, no rotation. */
    public static class_5603 method_32090(float x, float y, float z) { return new class_5603(x, y, z, 0, 0, 0); }
    public static class_5603 method_32091(float x, float y, float z, float pitch, float yaw, float roll) { return new class_5603(x, y, z, pitch, yaw, roll); }
    /** A rotation about the parent's origin. */
    public static class_5603 method_32092(float pitch, float yaw, float roll) { return new class_5603(0, 0, 0, pitch, yaw, roll); }
}
