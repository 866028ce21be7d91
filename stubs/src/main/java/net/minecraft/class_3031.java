/* Stand-in for Minecraft's Feature (world/gen/feature/Feature). */
package net.minecraft;

public class class_3031<FC> {
    private final com.mojang.serialization.Codec<FC> codec;
    public class_3031(com.mojang.serialization.Codec<FC> codec) { this.codec = codec; }
    public boolean method_13151(class_5821<FC> context) { return false; }
    protected void method_13153(class_1945 a0, class_2338 a1, class_2680 a2) { }
}
