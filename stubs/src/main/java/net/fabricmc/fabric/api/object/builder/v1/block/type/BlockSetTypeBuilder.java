/* Stand-in for Fabric API's BlockSetTypeBuilder: a block set type copied from another, with its own id and sounds. */
package net.fabricmc.fabric.api.object.builder.v1.block.type;

import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_8177;

public final class BlockSetTypeBuilder {
    private class_3414 pressurePlateClickOn;

    private BlockSetTypeBuilder(class_8177 from) {
        this.pressurePlateClickOn = from.pressurePlateClickOn();
    }

    public static BlockSetTypeBuilder copyOf(class_8177 from) { return new BlockSetTypeBuilder(from); }

    public BlockSetTypeBuilder pressurePlateClickOnSound(class_3414 sound) {
        this.pressurePlateClickOn = sound;
        return this;
    }

    public class_8177 register(class_2960 id) { return new class_8177(id.toString(), pressurePlateClickOn); }
}
