/* Stand-in for Minecraft's DyeColor (util/DyeColor): the dye colours by name, those the mod names or reads by name. */
package net.minecraft;

public enum class_1767 implements class_3542 {
    field_7952("white"), field_7947("yellow"), field_7963("black"), field_7964("red"),
    field_7966("blue"), field_7942("green"), field_7957("brown"), field_7951("light_blue"), field_7944("gray");

    private final java.lang.String name;

    class_1767(java.lang.String name) { this.name = name; }

    public java.lang.String method_7792() { return name; }
    /** The colour of that name, or the fallback when none has it. */
    public static class_1767 method_7793(java.lang.String name, class_1767 fallback) {
        for (class_1767 color : values()) {
            if (color.name.equals(name)) return color;
        }
        return fallback;
    }
}
