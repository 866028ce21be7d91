/* Stand-in for Minecraft's BlockSetType (block/BlockSetType): a named set of doors, plates and buttons with their sounds. */
package net.minecraft;

public class class_8177 {
    public static final class_8177 field_42821 = new class_8177("stone", null);
    public static final class_8177 field_42823 = new class_8177("iron", null);
    public static final class_8177 field_42828 = new class_8177("oak", null);

    private final String name;
    private final class_3414 pressurePlateClickOn;

    public class_8177(String name, class_3414 pressurePlateClickOn) {
        this.name = name;
        this.pressurePlateClickOn = pressurePlateClickOn;
    }

    public String name() { return name; }
    public class_3414 pressurePlateClickOn() { return pressurePlateClickOn; }
}
