/* Stand-in for Minecraft's SpawnReason (entity/SpawnReason). */
package net.minecraft;

public enum class_3730 {
    field_16459, field_16460, field_16461, field_16465, field_16466, field_16467, field_16469, field_16472, field_16474, field_47245,
    /** Summoned by a command. */
    COMMAND;
    /** A spawner's or a trial spawner's spawn. */
    public static boolean method_54986(class_3730 reason) { return reason == field_16469 || reason == field_47245; }
}
