/* Stand-in for Minecraft's TradeOffer (village/TradeOffer): what a trade takes and gives, and how often it was used. */
package net.minecraft;

public class class_1914 {
    private final class_9306 firstBuy;
    private final java.util.Optional<class_9306> secondBuy;
    private final class_1799 sell;
    private final int maxUses;
    private final int merchantExperience;
    private final float priceMultiplier;
    private int uses;

    protected class_1914() { this(new class_9306(), class_1799.field_8037, 0, 0, 0f); }
    public class_1914(class_9306 firstBuyItem, class_1799 sellItem, int maxUses, int merchantExperience, float priceMultiplier) {
        this(firstBuyItem, java.util.Optional.empty(), sellItem, maxUses, merchantExperience, priceMultiplier);
    }
    public class_1914(class_9306 firstBuyItem, java.util.Optional<class_9306> secondBuyItem, class_1799 sellItem, int maxUses, int merchantExperience, float priceMultiplier) {
        this.firstBuy = firstBuyItem;
        this.secondBuy = secondBuyItem;
        this.sell = sellItem;
        this.maxUses = maxUses;
        this.merchantExperience = merchantExperience;
        this.priceMultiplier = priceMultiplier;
    }

    public class_9306 firstBuy() { return firstBuy; }
    public java.util.Optional<class_9306> secondBuy() { return secondBuy; }
    public int maxUses() { return maxUses; }
    public int uses() { return uses; }
    public int merchantExperience() { return merchantExperience; }
    public float priceMultiplier() { return priceMultiplier; }
    /** The first price as shown. */
    public class_1799 method_19272() { return firstBuy.stack(); }
    /** Uses back to none. */
    public void method_19275() { uses = 0; }
    public class_1799 method_8250() { return sell; }
    /** Whether a trade rewards the player with experience (always, for offers made this way). */
    public boolean method_8256() { return true; }
    /** One use of the offer. */
    public void method_8244() { uses++; }
    /** Used up until the merchant restocks. */
    public boolean method_8255() { return uses >= maxUses; }
}
