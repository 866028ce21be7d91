/* Stand-in for Minecraft's MerchantEntity (entity/passive/MerchantEntity): its offers, built on first asking, and the customer it trades with. */
package net.minecraft;

public class class_3988 extends class_1296 implements class_1915 {
    private class_1657 customer;

    protected class_3988() { }
    public class_3988(class_1299<? extends class_3988> type, class_1937 world) { super(type, world); }
    public class_1916 field_17721;
    /** The offers, filled by method_7237 the first time they are asked for. */
    @Override public class_1916 method_8264() {
        if (field_17721 == null) {
            field_17721 = new class_1916();
            method_7237();
        }
        return field_17721;
    }
    @Override public void method_8261(class_1916 offers) { field_17721 = offers; }
    @Override public void method_8259(class_1657 player) { customer = player; }
    @Override public class_1657 method_8257() { return customer; }
    /** A trade made: the offer is used once, then the merchant's own after-use. */
    @Override public void method_8262(class_1914 offer) {
        offer.method_8244();
        method_18008(offer);
    }
    protected void method_18008(class_1914 a0) { }
    public boolean method_18009() { return customer != null; }
    protected class_3414 method_18012(boolean a0) { return null; }
    protected void method_7237() { }
    @Override public void method_6007() {
        if (customer != null && (!customer.method_5805() || !(customer.field_7512 instanceof class_1728 menu && menu.merchant() == this))) customer = null;
        super.method_6007();
    }
}
