/* Stand-in for Minecraft's TradeOffers (village/TradeOffers): the factory that makes one offer for a trader. */
package net.minecraft;

public class class_3853 {
    protected class_3853() { }
    public interface class_1652 {
        class_1914 method_7246(class_1297 entity, class_5819 random);
    }
}
