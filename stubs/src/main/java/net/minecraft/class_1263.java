/* Stand-in for Minecraft's Inventory (inventory/Inventory): stacks by slot. */
package net.minecraft;

public interface class_1263 {
    int method_5439();
    class_1799 method_5438(int slot);
    void method_5447(int slot, class_1799 stack);

    default boolean method_43256(java.util.function.Predicate<class_1799> predicate) {
        for (int i = 0; i < method_5439(); i++) if (predicate.test(method_5438(i))) return true;
        return false;
    }
    /**
     * This and the player check below have defaults here; the game's interface leaves both
     * abstract.
     */
    default void method_5431() { }
    default void method_5432(class_1657 player) { }
    default void method_5435(class_1657 player) { }
    default boolean method_5443(class_1657 player) { return true; }
}
