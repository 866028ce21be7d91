/* Stand-in for Minecraft's ToolMaterial (item/ToolMaterial): durability and the attack damage it adds. */
package net.minecraft;

public record class_9886(int durability, float attackDamageBonus) {
    /** The iron tier: the Haradrim's spears. */
    public static final class_9886 field_52587 = new class_9886(250, 2.0f);
    /** The netherite tier: the Flame of Udûn. */
    public static final class_9886 field_52590 = new class_9886(2031, 4.0f);
}
