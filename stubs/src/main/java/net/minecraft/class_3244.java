/* Stand-in for a Minecraft type (class_3244) the mod only names. */
package net.minecraft;

public class class_3244 implements class_5629 {
    private final class_3222 player;
    public class_3244(class_3222 player) { this.player = player; }
    @Override public class_3222 method_32311() { return player; }
}
