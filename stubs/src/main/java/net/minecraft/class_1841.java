/* Stand-in for Minecraft's PlaceableOnWaterItem (item/PlaceableOnWaterItem): placed on the water surface the player looks at, not on blocks. */
package net.minecraft;

public class class_1841 extends class_1747 {
    protected class_1841() { }
    public class_1841(class_2248 block, class_1792.class_1793 settings) { super(block, settings); }
    @Override public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }
    /** Looks for water under the player's gaze and places the block on top of it. */
    @Override public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_3965 hit = method_7872(world, user, class_3959.class_242.field_1345);
        if (hit.method_17783() != class_239.class_240.field_1332 || world.method_8316(hit.method_17777()).method_15769()) return class_1269.field_5811;
        class_2338 above = hit.method_17777().method_10084();
        return place(new class_1750(world, user, hand, user.method_5998(hand), new class_3965(class_243.method_24953(above), class_2350.field_11036, above, false)));
    }
}
