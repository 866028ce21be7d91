/* Stand-in for Minecraft's PlacedFeature: a configured feature with its placement steps (kept as read). */
package net.minecraft;

public record class_6796(class_6880<class_2975<?, ?>> feature, com.google.gson.JsonElement placement) {
    /** Places the configured feature at the position, as generation does once the placement chose it. */
    public boolean generate(class_5281 world, class_2794 generator, class_5819 random, class_2338 pos) {
        return feature.comp_349().method_12862(world, generator, random, pos);
    }
}
