/* Stand-in for Minecraft's JumpControl: a jump on the next tick when the mob stands on the ground. */
package net.minecraft;

public class class_1334 {
    private final class_1308 mob;
    private boolean active;

    public class_1334(class_1308 mob) { this.mob = mob; }

    public void method_6233() { active = true; }
    public void tick() {
        if (active && mob.method_24828()) mob.method_18800(mob.method_18798().field_1352, 0.42, mob.method_18798().field_1350);
        active = false;
    }
}
