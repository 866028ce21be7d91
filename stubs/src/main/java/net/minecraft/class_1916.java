/* Stand-in for Minecraft's TradeOfferList (village/TradeOfferList). */
package net.minecraft;

public class class_1916 extends java.util.ArrayList<class_1914> {
    public class_1916() { }
}
