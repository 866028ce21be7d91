/* Stand-in for Minecraft's TameableEntity (entity/passive/TameableEntity): tamed or not, and the owner's UUID. */
package net.minecraft;

public class class_1321 extends class_1429 implements class_8046 {
    private boolean tamed;
    protected class_1321() { }
    public class_1321(class_1299<? extends class_1321> type, class_1937 world) { super(type, world); }
    /** Tamed by the player, who becomes the owner. */
    public void method_6170(class_1657 player) {
        method_6173(true, true);
        ownerReference = player.method_5667();
    }
    public boolean method_6171(class_1309 entity) { return entity != null && entity.method_5667().equals(ownerReference); }
    /**
     * updateAttributes is ignored; Minecraft's version refreshes the tamed attributes when it is
     * true.
     */
    public void method_6173(boolean tamed, boolean updateAttributes) { this.tamed = tamed; }
    public boolean method_6181() { return tamed; }
    protected java.util.UUID ownerReference;
    public java.util.UUID method_66287() { return ownerReference; }
    public void method_66288(java.util.UUID owner) { this.ownerReference = owner; }
    /** The owner, when it is in this world. */
    public class_1309 owner() {
        return ownerReference != null && method_37908() != null && method_37908().method_66347(ownerReference) instanceof class_1309 living ? living : null;
    }
    @Override public class_1297 method_24921() { return owner(); }

    @Override protected void method_5652(class_11372 view) {
        super.method_5652(view);
        // Minecraft also saves a Sitting flag; only the tamed state and the owner are kept here.
        view.method_71472("Tame", tamed);
        view.method_71477("Owner", class_4844.field_25122, ownerReference);
    }
    @Override protected void method_5749(class_11368 view) {
        super.method_5749(view);
        tamed = view.method_71433("Tame", false);
        ownerReference = view.method_71426("Owner", class_4844.field_25122).orElse(null);
    }
}
