/* Stand-in for Minecraft's TrialSpawnerBlock (block/TrialSpawnerBlock). */
package net.minecraft;

public class class_8960 extends class_2237 {
    protected class_8960() { }
    public class_8960(class_4970.class_2251 settings) { super(settings); }
    public static class_2754<class_8967> field_47349 = class_2754.method_11850("trial_spawner_state", class_8967.class);
}
