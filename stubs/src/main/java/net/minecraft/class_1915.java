/* Stand-in for Minecraft's Merchant (village/Merchant): one who trades offers with a customer. */
package net.minecraft;

public interface class_1915 {
    /** Opens the trade screen for the player: a merchant menu over these offers, under the name. */
    default void method_17449(class_1657 player, class_2561 name, int level) {
        class_1915 merchant = this;
        player.method_17355(new class_3908() {
            @Override public class_2561 method_5476() { return name; }
            @Override public class_1703 createMenu(int syncId, class_1661 inventory, class_1657 p) { return new class_1728(syncId, inventory, merchant); }
        });
    }
    default class_3414 method_18010() { return null; }
    default int method_19269() { return 0; }
    default boolean method_19270() { return false; }
    default void method_19271(int a0) { }
    default boolean method_38069() { return false; }
    default class_1657 method_8257() { return null; }
    default boolean method_65125(class_1657 player) { return method_8257() == player; }
    default void method_8258(class_1799 a0) { }
    default void method_8259(class_1657 a0) { }
    default void method_8261(class_1916 a0) { }
    default void method_8262(class_1914 a0) { }
    default class_1916 method_8264() { return null; }
}
