/* Stand-in for Minecraft's BlockEntityType (block/entity/BlockEntityType). */
package net.minecraft;

public class class_2591<T extends class_2586> {
    protected class_2591() { }
    public static class_2591 field_47352 = null;
    public static class_2591 field_48859 = null;
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }
}
