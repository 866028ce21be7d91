/* Stand-in for Minecraft's EntityDimensions (entity/EntityDimensions): an entity's width and height. */
package net.minecraft;

public class class_4048 {
    private final float width, height;

    public class_4048(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float width() { return width; }
    public float comp_2186() { return height; }
}
