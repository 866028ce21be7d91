/* Stand-in for Minecraft's SpecialCraftingRecipe (recipe/SpecialCraftingRecipe): a crafting recipe worked out in code, its data file naming only its type. */
package net.minecraft;

public class class_1852 implements class_3955 {
    private final class_7710 category;
    protected class_1852() { this(class_7710.MISC); }
    public class_1852(class_7710 category) { this.category = category; }
    public class_7710 category() { return category; }
    public static class class_1866<T extends class_3955> implements class_1865<T> {
        private final class_1852.class_1866.class_7709<T> factory;
        protected class_1866() { this(category -> null); }
        public class_1866(class_1852.class_1866.class_7709<T> factory) { this.factory = factory; }
        /** Only the category is read ("misc" when left out); the factory makes the recipe. */
        @Override public com.mojang.serialization.MapCodec<T> codec() {
            return com.mojang.serialization.Codec.STRING.optionalFieldOf("category", "misc")
                    .xmap(name -> factory.create(class_7710.valueOf(name.toUpperCase(java.util.Locale.ROOT))), recipe -> "misc");
        }
        public interface class_7709<T> {
            T create(class_7710 category);
        }
    }
}
