/* Stand-in for Minecraft's HandledScreen (client/gui/screen/ingame/HandledScreen): a menu's screen, its panel centred, slots drawn and clicked. */
package net.minecraft;

public class class_465<T extends class_1703> extends class_437 {
    protected class_465() { }
    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        field_2797 = handler;
        field_29347 = class_2561.method_43471("container.inventory");
        field_2792 = 176;
        field_2779 = 166;
        field_25267 = 8;
        field_25268 = 6;
        field_25269 = 8;
        field_25270 = field_2779 - 94;
    }
    public int field_25267;
    public int field_25268;
    public int field_25269;
    public int field_25270;
    public int field_2776;
    public int field_2779;
    public int field_2792;
    public T field_2797;
    public int field_2800;
    public class_2561 field_29347;
    /** The panel is centred in the screen. */
    @Override protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }
    /** A frame: background, the panel, the items of the enabled slots, then the panel's own foreground at panel positions. */
    @Override public void method_25394(class_332 a0, int a1, int a2, float a3) {
        super.method_25394(a0, a1, a2, a3);
        method_2389(a0, a3, a1, a2);
        for (class_1735 slot : field_2797.field_7761) {
            if (slot.method_7682()) a0.method_51427(slot.method_7677(), field_2776 + slot.x, field_2800 + slot.y);
        }
        a0.translate(field_2776, field_2800);
        method_2388(a0, a1, a2);
        a0.translate(-field_2776, -field_2800);
    }
    /** The enabled slot under the mouse, or null. */
    protected class_1735 slotAt(double x, double y) {
        for (class_1735 slot : field_2797.field_7761) {
            if (slot.method_7682() && x >= field_2776 + slot.x - 1 && x < field_2776 + slot.x + 17 && y >= field_2800 + slot.y - 1 && y < field_2800 + slot.y + 17) return slot;
        }
        return null;
    }
    /** The tooltip of the stack under the mouse, when nothing is held. */
    public void method_2380(class_332 a0, int a1, int a2) {
        class_1735 slot = slotAt(a1, a2);
        if (slot != null && slot.method_7681() && field_2797.method_34255().method_7960()) a0.method_51446(field_22793, slot.method_7677(), a1, a2);
    }
    protected boolean method_2381(double a0, double a1, int a2, int a3, int a4) { return a0 < a2 || a1 < a3 || a0 >= a2 + field_2792 || a1 >= a3 + field_2779; }
    protected void method_2388(class_332 a0, int a1, int a2) { }
    protected void method_2389(class_332 a0, float a1, int a2, int a3) { }
    protected void method_37432() { }
    @Override public void method_25393() { method_37432(); }
    /** A click on a slot goes to the server as a slot click. */
    @Override public boolean method_25402(double a0, double a1, int a2) {
        class_1735 slot = slotAt(a0, a1);
        if (slot == null || field_22787 == null || field_22787.field_1761 == null) return !method_2381(a0, a1, field_2776, field_2800, a2);
        field_22787.field_1761.method_2906(field_2797.field_7763, field_2797.field_7761.indexOf(slot), a2,
                class_437.method_25442() ? class_1713.field_7794 : class_1713.field_7790, field_22787.field_1724);
        return true;
    }
}
