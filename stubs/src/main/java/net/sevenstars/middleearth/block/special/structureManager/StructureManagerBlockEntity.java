/* Stand-in for the middle-earth mod's StructureManagerBlockEntity: remembers the structure's entities that died and brings them back on request. */
package net.sevenstars.middleearth.block.special.structureManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.sevenstars.middleearth.block.BlocksME;
import net.sevenstars.middleearth.entity.npcs.NpcEntity;

/**
 * Each death reported to a manager is kept as the entity's type, its NPC type and faction when it
 * is an NpcEntity, and the block where it died. respawnAllEntities spawns one new entity per
 * record at that block and forgets the records. The records live in memory only.
 */
public class StructureManagerBlockEntity extends class_2586 {
    /** Every manager made and not yet removed, for StructureManagerService.getClosest. */
    public static final Set<StructureManagerBlockEntity> LOADED =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private record Fallen(class_1299<?> type, class_2960 npcType, class_2960 faction, class_2338 pos) {
    }

    private final List<Fallen> fallen = new ArrayList<>();

    public StructureManagerBlockEntity(class_2338 pos, class_2680 state) {
        super(BlocksME.STRUCTURE_MANAGER_ENTITY, pos, state);
        LOADED.add(this);
    }

    /** Reports a death to the manager at managerPos in the entity's world; nothing when none stands there. */
    public static void triggerDeathSignal(class_2338 managerPos, class_1309 entity) {
        if (entity.method_37908().method_8321(managerPos) instanceof StructureManagerBlockEntity manager) {
            NpcEntity npc = entity instanceof NpcEntity n ? n : null;
            manager.fallen.add(new Fallen(entity.method_5864(),
                    npc == null ? null : npc.getNpcTypeIdentifier(),
                    npc == null ? null : npc.getFactionIdentifier(),
                    entity.method_24515()));
            manager.method_5431();
        }
    }

    /** Spawns every remembered entity again where it fell. */
    public void respawnAllEntities() {
        if (!(this.field_11863 instanceof class_3218 world)) return;
        for (Fallen f : fallen) {
            class_1297 entity = f.type().method_5883(world, class_3730.field_16474);
            if (entity == null) continue;
            if (entity instanceof NpcEntity npc) {
                npc.setNpcTypeIdentifier(f.npcType());
                npc.setFactionIdentifier(f.faction());
            }
            entity.method_5808(f.pos().method_10263() + 0.5, f.pos().method_10264(), f.pos().method_10260() + 0.5, 0.0F, 0.0F);
            world.method_8649(entity);
        }
        fallen.clear();
        this.method_5431();
    }

    @Override
    public void method_11012() {
        super.method_11012();
        LOADED.remove(this);
    }
}
