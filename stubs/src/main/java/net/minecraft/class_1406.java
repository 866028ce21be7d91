/* Stand-in for Minecraft's AttackWithOwnerGoal (entity/ai/goal/AttackWithOwnerGoal): a tamed mob targets what its owner last attacked. */
package net.minecraft;

public class class_1406 extends class_1352 {
    private class_1321 tameable;
    private int lastSeen;

    protected class_1406() { }
    public class_1406(class_1321 tameable) {
        this.tameable = tameable;
        method_6265(java.util.EnumSet.of(class_1352.class_4134.field_18408));
    }

    @Override public boolean method_6264() {
        class_1309 owner = tameable.owner();
        if (!tameable.method_6181() || owner == null) return false;
        class_1309 attacked = owner.lastAttacking();
        // Unlike Minecraft, a sitting mob still starts, and the mob is never asked whether it may
        // fight this foe.
        return attacked != null && attacked != tameable && owner.lastAttackingTime() != lastSeen && attacked.method_5805() && tameable.method_18395(attacked);
    }
    @Override public void method_6269() {
        class_1309 owner = tameable.owner();
        tameable.method_5980(owner.lastAttacking());
        lastSeen = owner.lastAttackingTime();
    }
    @Override public boolean method_6266() { return tameable.method_5968() != null && tameable.method_5968().method_5805(); }
    @Override public void method_6270() { tameable.method_5980(null); }
}
