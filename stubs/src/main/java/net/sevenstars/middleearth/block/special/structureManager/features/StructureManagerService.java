/* Stand-in for the middle-earth mod's StructureManagerService: finds the structure manager nearest a position. */
package net.sevenstars.middleearth.block.special.structureManager.features;

import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.sevenstars.middleearth.block.special.structureManager.StructureManagerBlockEntity;

public final class StructureManagerService {
    private StructureManagerService() {
    }

    /** The closest live manager in this world within radius blocks of pos (straight-line), or null. */
    public static StructureManagerBlockEntity getClosest(class_1937 world, class_2338 pos, int radius) {
        List<StructureManagerBlockEntity> managers;
        synchronized (StructureManagerBlockEntity.LOADED) {
            managers = List.copyOf(StructureManagerBlockEntity.LOADED);
        }
        StructureManagerBlockEntity best = null;
        long bestDistance = 0;
        for (StructureManagerBlockEntity manager : managers) {
            if (manager.field_11863 != world || manager.method_11015()) continue;
            class_2338 at = manager.method_11016();
            long dx = at.method_10263() - pos.method_10263();
            long dy = at.method_10264() - pos.method_10264();
            long dz = at.method_10260() - pos.method_10260();
            long distance = dx * dx + dy * dy + dz * dz;
            if (distance <= (long) radius * radius && (best == null || distance < bestDistance)) {
                best = manager;
                bestDistance = distance;
            }
        }
        return best;
    }
}
