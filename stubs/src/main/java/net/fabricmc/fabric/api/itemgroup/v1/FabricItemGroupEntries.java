/* Stand-in for Fabric API's FabricItemGroupEntries: the stacks listed in one item group, in order, as the listeners add them. */
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1761;
import net.minecraft.class_1799;

public final class FabricItemGroupEntries implements class_1761.class_7704 {
    private final List<class_1799> stacks = new ArrayList<>();

    @Override
    public void method_45417(class_1799 stack, class_1761.class_7705 visibility) {
        stacks.add(stack);
    }

    public List<class_1799> getDisplayStacks() {
        return stacks;
    }
}
