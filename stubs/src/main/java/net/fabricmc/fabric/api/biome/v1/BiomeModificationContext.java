/* Stand-in for Fabric API's BiomeModificationContext: the changes a modification may make to one biome; the host applies them to its biome. */
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.class_5321;
import net.minecraft.class_6796;

public interface BiomeModificationContext {
    GenerationSettingsContext getGenerationSettings();

    interface GenerationSettingsContext {
        /** Removes the placed feature from every step; true when the biome had it. */
        boolean removeFeature(class_5321<class_6796> placedFeatureKey);
    }
}
