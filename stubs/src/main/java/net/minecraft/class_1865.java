/* Stand-in for Minecraft's RecipeSerializer (recipe/RecipeSerializer): reads a recipe of one type from its data file. */
package net.minecraft;

public interface class_1865<T> {
    /** The fields of the recipe's data file, read into a recipe. */
    default com.mojang.serialization.MapCodec<T> codec() { return null; }

    /** The game's campfire cooking serializer, under minecraft:campfire_cooking. */
    class_1865<class_3920> CAMPFIRE_COOKING = class_2378.method_10230(class_7923.field_41189, class_2960.method_60656("campfire_cooking"),
            new class_1865<class_3920>() {
                @Override public com.mojang.serialization.MapCodec<class_3920> codec() { return class_1874.codec(class_3920::new); }
            });
}
