/* Stand-in for the middle-earth mod's structure manager block: a block that holds a StructureManagerBlockEntity. */
package net.sevenstars.middleearth.block.special.structureManager;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

public class StructureManagerBlock extends class_2248 implements class_2343 {
    public StructureManagerBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new StructureManagerBlockEntity(pos, state);
    }
}
