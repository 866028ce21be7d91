/* Stand-in for Minecraft's TradeOffer (village/TradeOffer). */
package net.minecraft;

public class class_1914 {
    protected class_1914() { }
    public class_1914(class_9306 firstBuyItem, class_1799 sellItem, int maxUses, int merchantExperience, float priceMultiplier) { }
    public class_1914(class_9306 firstBuyItem, java.util.Optional<class_9306> secondBuyItem, class_1799 sellItem, int maxUses, int merchantExperience, float priceMultiplier) { }
    public class_1799 method_19272() { return null; }
    public void method_19275() { }
    public class_1799 method_8250() { return null; }
    public boolean method_8256() { return false; }
}
