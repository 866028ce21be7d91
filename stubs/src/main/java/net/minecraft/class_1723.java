/* Stand-in for Minecraft's PlayerScreenHandler: the player's own inventory menu with its crafting grid. */
package net.minecraft;

public class class_1723 extends class_1703 {
    private final class_8566 craftingInput = new class_8566(4);

    /** The 36 slots of the owner's inventory, the hotbar first. */
    public class_1723(class_1657 owner) {
        super(null, 0);
        for (int i = 0; i < 36; i++) method_7621(new class_1735(owner.method_31548(), i, 8 + i % 9 * 18, i < 9 ? 142 : 84 + (i / 9 - 1) * 18));
    }
    public class_8566 method_29281() { return craftingInput; }
}
