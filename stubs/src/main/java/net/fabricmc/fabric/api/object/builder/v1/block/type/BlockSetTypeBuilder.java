/* Stand-in for Fabric API's BlockSetTypeBuilder: a new block set type copied from an existing one, with sounds changed as asked. */
package net.fabricmc.fabric.api.object.builder.v1.block.type;

import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_8177;

public final class BlockSetTypeBuilder {
    private class_3414 pressurePlateClickOn;

    private BlockSetTypeBuilder() {
    }

    public static BlockSetTypeBuilder copyOf(class_8177 base) {
        BlockSetTypeBuilder builder = new BlockSetTypeBuilder();
        builder.pressurePlateClickOn = base.pressurePlateClickOn();
        return builder;
    }

    public BlockSetTypeBuilder pressurePlateClickOnSound(class_3414 sound) {
        this.pressurePlateClickOn = sound;
        return this;
    }

    /** The new type is named by the full id. */
    public class_8177 register(class_2960 id) {
        return new class_8177(id.toString(), pressurePlateClickOn);
    }
}
