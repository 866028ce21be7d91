/* Stand-in for Minecraft's LimbAnimator: how fast and how far the limbs have swung. */
package net.minecraft;

public class class_8080 {
    private float speed;
    private float pos;

    public class_8080() { }
    public float method_48566() { return speed; }
    public float method_48569() { return pos; }
    public void update(float newSpeed) {
        speed += (newSpeed - speed) * 0.4f;
        pos += speed;
    }
}
