/* Stand-in for Minecraft's ServerRecipeManager: the recipes read from data, found by type and input. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class class_1863 {
    public static final class_1863 INSTANCE = new class_1863();
    /** The key recipes are filed under, by their data file's id. */
    public static final class_5321<class_2378<class_1860<?>>> KEY = class_5321.ofRegistry(class_2960.method_60656("recipe"));

    private final List<class_8786<?>> recipes = new ArrayList<>();

    protected class_1863() { }

    public void clear() { recipes.clear(); }
    public void add(class_8786<?> recipe) { recipes.add(recipe); }
    public List<class_8786<?>> recipes() { return recipes; }

    /** The first recipe of the type whose matches() accepts the input. */
    @SuppressWarnings("unchecked")
    public <I extends class_9695, T extends class_1860<I>> Optional<class_8786<T>> method_8132(class_3956<T> type, I input, class_1937 world) {
        for (class_8786<?> entry : recipes) {
            class_1860<I> recipe = (class_1860<I>) entry.comp_1933();
            if (recipe.type() == type && recipe.method_8115(input, world)) return Optional.of((class_8786<T>) entry);
        }
        return Optional.empty();
    }
}
