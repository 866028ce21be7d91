/* Stand-in for Minecraft's CraftingRecipe (recipe/CraftingRecipe): a recipe of the crafting grid. */
package net.minecraft;

public interface class_3955 extends class_1860<class_9694> {
    /** What stays in the grid after crafting: the items' recipe remainders. */
    default class_2371<class_1799> method_17704(class_9694 input) {
        class_2371<class_1799> left = class_2371.method_10213(input.method_59983(), class_1799.field_8037);
        for (int i = 0; i < input.method_59983(); i++) left.set(i, input.method_59989().get(i).method_7909().method_7858());
        return left;
    }
    @Override default class_3956<?> type() { return class_3956.field_17545; }
}
