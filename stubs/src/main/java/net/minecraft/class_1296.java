/* Stand-in for Minecraft's PassiveEntity (entity/passive/PassiveEntity): a breeding age, negative while a baby, that counts toward zero. */
package net.minecraft;

public class class_1296 extends class_1314 {
    private int breedingAge;

    protected class_1296() { }
    public class_1296(class_1299<? extends class_1296> type, class_1937 world) { super(type, world); }
    public class_1296 method_5613(class_3218 a0, class_1296 a1) { return null; }

    public int breedingAge() { return breedingAge; }
    /**
     * Sets the number only; the game's also syncs the baby flag and runs its grow-up step when the
     * age crosses zero.
     */
    public void setBreedingAge(int age) { breedingAge = age; }
    /** A baby grows up in 24000 ticks. */
    public void setBaby(boolean baby) { breedingAge = baby ? -24000 : 0; }
    @Override public boolean method_6109() { return breedingAge < 0; }

    @Override public void method_6007() {
        super.method_6007();
        if (method_37908() != null && !method_37908().method_8608() && method_5805()) {
            if (breedingAge < 0) breedingAge++;
            else if (breedingAge > 0) breedingAge--;
        }
    }

    @Override protected void method_5652(class_11372 view) {
        super.method_5652(view);
        view.method_71465("Age", breedingAge);
    }
    @Override protected void method_5749(class_11368 view) {
        super.method_5749(view);
        breedingAge = view.method_71424("Age", 0);
    }
}
