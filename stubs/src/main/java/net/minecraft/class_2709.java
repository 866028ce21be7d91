/* Stand-in for Minecraft's PositionFlag (network/packet/s2c/play/PositionFlag). */
package net.minecraft;

public enum class_2709 {
    ;
}
