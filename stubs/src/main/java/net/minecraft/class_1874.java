/* Stand-in for Minecraft's AbstractCookingRecipe (recipe/AbstractCookingRecipe): one ingredient cooked into a result over a time. */
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class class_1874 implements class_1860<class_9696> {
    private final class_1856 ingredient;
    private final class_1799 result;
    private final float experience;
    private final int cookingTime;

    protected class_1874() { this(null, class_1799.field_8037, 0, 0); }
    protected class_1874(class_1856 ingredient, class_1799 result, float experience, int cookingTime) {
        this.ingredient = ingredient;
        this.result = result;
        this.experience = experience;
        this.cookingTime = cookingTime;
    }

    public interface Factory<R extends class_1874> {
        R create(class_1856 ingredient, class_1799 result, float experience, int cookingTime);
    }

    /** The data file's fields: ingredient, result, experience and cookingtime (200 when left out). */
    public static <R extends class_1874> MapCodec<R> codec(Factory<R> factory) {
        // The game's codec also reads group and category; neither is read here.
        return RecordCodecBuilder.mapCodec(i -> i.group(
                class_1856.CODEC.fieldOf("ingredient").forGetter(r -> ((class_1874) r).ingredient),
                class_1799.field_24671.fieldOf("result").forGetter(r -> ((class_1874) r).result),
                Codec.FLOAT.optionalFieldOf("experience", 0f).forGetter(r -> ((class_1874) r).experience),
                Codec.INT.optionalFieldOf("cookingtime", 200).forGetter(r -> ((class_1874) r).cookingTime)
        ).apply(i, factory::create));
    }

    public int method_8167() { return cookingTime; }
    public float experience() { return experience; }
    @Override public boolean method_8115(class_9696 input, class_1937 world) { return ingredient != null && ingredient.test(input.stack()); }
    @Override public class_1799 method_8116(class_9696 input, class_7225.class_7874 registries) { return result.method_7972(); }
    public class_1799 method_59998(class_9696 input, class_7225.class_7874 registries) { return method_8116(input, registries); }
}
