/* Stand-in for Minecraft's RotationAxis (util/math/RotationAxis). */
package net.minecraft;

@FunctionalInterface
public interface class_7833 {
    class_7833 field_40714 = radians -> new org.joml.Quaternionf().rotationX(radians);
    class_7833 field_40716 = radians -> new org.joml.Quaternionf().rotationY(radians);

    org.joml.Quaternionf rotation(float radians);

    default org.joml.Quaternionf rotationDegrees(float degrees) { return rotation((float) Math.toRadians(degrees)); }
}
