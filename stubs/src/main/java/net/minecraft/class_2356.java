/* Stand-in for Minecraft's FlowerBlock (block/FlowerBlock). */
package net.minecraft;

public class class_2356 extends class_2261 {
    protected class_2356() { }
    /**
     * The effect and its length are ignored here; Minecraft's flower keeps them for suspicious
     * stew.
     */
    public class_2356(class_6880<class_1291> effect, float effectLengthInSeconds, class_4970.class_2251 settings) { super(settings); }
}
