/* Stand-in for Minecraft's AnimalEntity (entity/passive/AnimalEntity): fed its breeding item it falls in love, and two in love breed. */
package net.minecraft;

public class class_1429 extends class_1296 {
    private int loveTicks;
    private java.util.UUID lovingPlayer;

    protected class_1429() { }
    public class_1429(class_1299<? extends class_1429> type, class_1937 world) { super(type, world); }
    public static boolean method_20663(class_1299<? extends class_1429> type, class_1936 world, class_3730 reason, class_2338 pos, class_5819 random) {
        return world.method_8320(pos.method_10074()).method_27852(class_2246.field_10219) && world.method_22335(pos, 0) > 8;
    }
    public static class_5132.class_5133 method_61457() { return class_1308.method_26828().method_26868(class_5134.field_23717, 16.0); }
    /** Eats one of the held stack (creative players keep it). */
    public void method_6475(class_1657 player, class_1268 hand, class_1799 stack) { stack.method_57008(1, player); }
    public boolean method_6481(class_1799 a0) { return false; }

    /** The breeding item: an adult ready to breed falls in love; a baby grows a little. */
    @Override public class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (method_6481(stack)) {
            if (!method_6109() && breedingAge() == 0 && loveTicks <= 0) {
                if (!method_37908().method_8608()) {
                    method_6475(player, hand, stack);
                    loveTicks = 600;
                    lovingPlayer = player.method_5667();
                    method_37908().method_8421(this, (byte) 18);
                }
                return class_1269.field_5812;
            }
            if (method_6109()) {
                if (!method_37908().method_8608()) {
                    method_6475(player, hand, stack);
                    setBreedingAge(Math.min(0, breedingAge() + -breedingAge() / 10));
                }
                return class_1269.field_5812;
            }
        }
        return super.method_5992(player, hand);
    }

    public boolean isInLove() { return loveTicks > 0; }
    public void setLoveTicks(int ticks) { loveTicks = ticks; }
    public java.util.UUID lovingPlayer() { return lovingPlayer; }
    /** Another animal of the same kind, also in love. */
    public boolean canBreedWith(class_1429 other) { return other != this && other.getClass() == getClass() && isInLove() && other.isInLove(); }

    /** Makes the child of the two, a baby at this one's place; both parents rest 6000 ticks. */
    public void breed(class_3218 world, class_1429 other) {
        class_1296 child = method_5613(world, other);
        if (child != null) {
            child.setBaby(true);
            child.method_5808(method_23317(), method_23318(), method_23321(), 0.0f, 0.0f);
            world.method_8649(child);
        }
        setBreedingAge(6000);
        other.setBreedingAge(6000);
        loveTicks = 0;
        other.loveTicks = 0;
    }

    @Override public void method_6007() {
        super.method_6007();
        if (breedingAge() != 0) loveTicks = 0;
        if (loveTicks > 0) loveTicks--;
    }
}
