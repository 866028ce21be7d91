/* Stand-in for Minecraft's TrackOwnerAttackerGoal (entity/ai/goal/TrackOwnerAttackerGoal): a tamed mob targets whoever last hurt its owner. */
package net.minecraft;

public class class_1403 extends class_1352 {
    private class_1321 tameable;
    private int lastSeen;

    protected class_1403() { }
    public class_1403(class_1321 tameable) {
        this.tameable = tameable;
        method_6265(java.util.EnumSet.of(class_1352.class_4134.field_18408));
    }

    @Override public boolean method_6264() {
        class_1309 owner = tameable.owner();
        if (!tameable.method_6181() || owner == null) return false;
        class_1309 attacker = owner.method_6065();
        // Unlike Minecraft, a sitting mob still starts, and the mob is never asked whether it may
        // fight this foe.
        return attacker != null && attacker != tameable && owner.method_6117() != lastSeen && attacker.method_5805() && tameable.method_18395(attacker);
    }
    @Override public void method_6269() {
        class_1309 owner = tameable.owner();
        tameable.method_5980(owner.method_6065());
        lastSeen = owner.method_6117();
    }
    @Override public boolean method_6266() { return tameable.method_5968() != null && tameable.method_5968().method_5805(); }
    @Override public void method_6270() { tameable.method_5980(null); }
}
