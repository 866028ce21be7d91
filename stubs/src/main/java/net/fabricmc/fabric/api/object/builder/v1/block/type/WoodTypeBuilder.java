/* Stand-in for Fabric API's WoodTypeBuilder: a wood type copied from another, with its own id and block set. */
package net.fabricmc.fabric.api.object.builder.v1.block.type;

import net.minecraft.class_2960;
import net.minecraft.class_4719;
import net.minecraft.class_8177;

public final class WoodTypeBuilder {
    private WoodTypeBuilder() {
    }

    public static WoodTypeBuilder copyOf(class_4719 from) { return new WoodTypeBuilder(); }

    public class_4719 register(class_2960 id, class_8177 setType) { return new class_4719(id.toString(), setType); }
}
