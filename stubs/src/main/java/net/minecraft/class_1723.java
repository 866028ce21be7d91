/* Stand-in for Minecraft's PlayerScreenHandler: the player's own inventory menu with its crafting grid. */
package net.minecraft;

public class class_1723 extends class_1703 {
    private final class_8566 craftingInput = new class_8566(4);

    public class_1723(class_1657 owner) { super(null, 0); }
    public class_8566 method_29281() { return craftingInput; }
}
