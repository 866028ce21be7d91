/* Stand-in for Minecraft's WoodType (block/WoodType): a named wood with its block set. */
package net.minecraft;

public class class_4719 {
    public static final class_4719 field_21676 = new class_4719("oak", class_8177.field_42828);
    public static final class_4719 field_21680 = new class_4719("jungle", class_8177.field_42828);

    private final String name;
    private final class_8177 setType;

    public class_4719(String name, class_8177 setType) {
        this.name = name;
        this.setType = setType;
    }

    public String name() { return name; }
    public class_8177 setType() { return setType; }
}
