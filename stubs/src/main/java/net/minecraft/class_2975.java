/* Stand-in for Minecraft's ConfiguredFeature: a feature with its config. */
package net.minecraft;

public class class_2975<FC, F extends class_3031<FC>> {
    private final F feature;
    private final FC config;

    public class_2975(F feature, FC config) {
        this.feature = feature;
        this.config = config;
    }

    public F feature() { return feature; }
    public FC config() { return config; }
    /** Runs the feature at the position; true when it placed something. */
    public boolean method_12862(class_5281 world, class_2794 generator, class_5819 random, class_2338 pos) {
        return feature.method_13151(new class_5821<>(java.util.Optional.of(this), world, generator, random, pos, config));
    }
}
