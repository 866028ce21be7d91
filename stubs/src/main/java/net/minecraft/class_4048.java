/* Stand-in for Minecraft's EntityDimensions (entity/EntityDimensions). */
package net.minecraft;

public class class_4048 {
    private float width, height;
    protected class_4048() { }
    public class_4048(float width, float height) { this.width = width; this.height = height; }
    public float comp_2186() { return height; }
}
