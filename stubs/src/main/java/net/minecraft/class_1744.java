/* Stand-in for Minecraft's ArrowItem (item/ArrowItem): ammunition that becomes an arrow entity when shot. */
package net.minecraft;

public class class_1744 extends class_1792 implements class_9463 {
    protected class_1744() { }
    public class_1744(class_1792.class_1793 settings) { super(settings); }
    /** The arrow a shot of this stack makes, owned by the shooter. */
    public class_1665 method_7702(class_1937 world, class_1799 stack, class_1309 shooter, class_1799 weapon) { return new class_1667(world, shooter, stack.method_46651(1), weapon); }
}
