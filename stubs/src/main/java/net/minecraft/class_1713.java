/* Stand-in for Minecraft's SlotActionType (screen/slot/SlotActionType): what a click on a slot does. */
package net.minecraft;

public enum class_1713 {
    /** A plain click: take up, put down, merge or swap with the cursor. */
    field_7790,
    /** A shift click: the menu's quick move. */
    field_7794
}
