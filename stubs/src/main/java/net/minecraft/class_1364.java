/* Stand-in for Minecraft's LookAtCustomerGoal (entity/ai/goal/LookAtCustomerGoal): a merchant looks at the one trading with it. */
package net.minecraft;

public class class_1364 extends class_1361 {
    private class_3988 merchant;

    protected class_1364() { }
    public class_1364(class_3988 merchant) {
        super(merchant, class_1657.class, 8.0f);
        this.merchant = merchant;
    }

    @Override public boolean method_6264() { return merchant.method_8257() != null && super.lookAt(merchant.method_8257()); }
}
