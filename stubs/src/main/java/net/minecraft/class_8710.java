/* Stand-in for Minecraft's CustomPayload (network/packet/CustomPayload). */
package net.minecraft;

public interface class_8710 {
    /**
     * Null by default here, while in the game each payload must supply its id.
     */
    default class_8710.class_9154<? extends class_8710> method_56479() { return null; }
    public record class_9154<T extends class_8710>(class_2960 comp_2242) {
    }
}
