/* Stand-in for Minecraft's TrialSpawnerState (block/spawner/TrialSpawnerState). */
package net.minecraft;

public enum class_8967 implements class_3542 {
    ;
    public int method_55209() { return 0; }
}
