/* Stand-in for Fabric API's WoodTypeBuilder: a new wood type copied from an existing one, on the given block set type. */
package net.fabricmc.fabric.api.object.builder.v1.block.type;

import net.minecraft.class_2960;
import net.minecraft.class_4719;
import net.minecraft.class_8177;

public final class WoodTypeBuilder {
    private WoodTypeBuilder() {
    }

    public static WoodTypeBuilder copyOf(class_4719 base) {
        return new WoodTypeBuilder();
    }

    /** The new type is named by the full id. */
    public class_4719 register(class_2960 id, class_8177 setType) {
        return new class_4719(id.toString(), setType);
    }
}
