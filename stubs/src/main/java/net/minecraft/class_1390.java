/* Stand-in for Minecraft's StopFollowingCustomerGoal (entity/ai/goal/StopFollowingCustomerGoal): a merchant stands still while trading, and lets a customer go who walks off. */
package net.minecraft;

public class class_1390 extends class_1352 {
    private class_3988 merchant;

    protected class_1390() { }
    public class_1390(class_3988 merchant) {
        this.merchant = merchant;
        method_6265(java.util.EnumSet.of(class_1352.class_4134.field_18407, class_1352.class_4134.field_18405));
    }

    @Override public boolean method_6264() {
        class_1657 customer = merchant.method_8257();
        return merchant.method_5805() && customer != null && merchant.method_5858(customer) <= 16.0 * 16.0;
    }
    @Override public void method_6269() { merchant.method_5942().method_6340(); }
    @Override public void method_6270() { merchant.method_8259(null); }
}
