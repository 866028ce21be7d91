/* Stand-in for Minecraft's MerchantScreenHandler (screen/MerchantScreenHandler): the trade screen's menu over a merchant's offers. */
package net.minecraft;

public class class_1728 extends class_1703 {
    private final class_1915 merchant;

    public class_1728(int syncId, class_1661 playerInventory, class_1915 merchant) {
        super(null, syncId);
        this.merchant = merchant;
    }

    public class_1915 merchant() { return merchant; }
    /** The offers the screen lists: the merchant's own. */
    public class_1916 offers() { return merchant.method_8264(); }
    /**
     * Takes the offer's result, as taking it from the output slot does: the price leaves the player's
     * inventory, the wares go in, and the merchant makes the trade. False when the offer is used up or
     * the player cannot pay.
     */
    public boolean trade(class_1657 player, int index) {
        class_1914 offer = offers().get(index);
        class_1661 inventory = player.method_31548();
        if (offer.method_8255() || inventory.count(offer.firstBuy().item()) < offer.firstBuy().count()
                || offer.secondBuy().map(b -> inventory.count(b.item()) < b.count()).orElse(false)) return false;
        inventory.method_29280(s -> s.method_31574(offer.firstBuy().item()), offer.firstBuy().count(), null);
        offer.secondBuy().ifPresent(b -> inventory.method_29280(s -> s.method_31574(b.item()), b.count(), null));
        inventory.method_7398(offer.method_8250().method_7972());
        merchant.method_8262(offer);
        return true;
    }
}
