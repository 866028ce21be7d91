/* Stand-in for Minecraft's GameOptions (client/option/GameOptions): the options the HUD reads. */
package net.minecraft;

public class class_315 {
    private final class_7172<class_4061> attackIndicator = new class_7172<>(class_4061.field_18152);
    public class_315() { }
    /** The HUD is hidden (F1). */
    public boolean field_1842;
    public class_7172<class_4061> method_42565() { return attackIndicator; }
}
