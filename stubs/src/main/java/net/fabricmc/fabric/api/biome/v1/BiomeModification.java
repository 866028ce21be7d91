/* Stand-in for Fabric API's BiomeModification: one named modification, made of selector and change pairs per phase. */
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.class_2960;

public final class BiomeModification {
    private final class_2960 id;
    private final List<Step> steps = new ArrayList<>();

    BiomeModification(class_2960 id) {
        this.id = id;
    }

    public class_2960 getId() {
        return id;
    }

    public BiomeModification add(ModificationPhase phase, Predicate<BiomeSelectionContext> selector, Consumer<BiomeModificationContext> modifier) {
        steps.add(new Step(phase, selector, modifier));
        return this;
    }

    public List<Step> getSteps() {
        return List.copyOf(steps);
    }

    /** The modifier runs on every biome the selector picks, in the given phase. */
    public record Step(ModificationPhase phase, Predicate<BiomeSelectionContext> selector, Consumer<BiomeModificationContext> modifier) {
    }
}
