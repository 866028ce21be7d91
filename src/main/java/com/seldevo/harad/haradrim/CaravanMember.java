/*
 * Stores the UUID of the entity leading this one's caravan and turns it back into a live entity.
 * leaderOf is the shared lookup that FollowCaravanGoal and the despawn check in HaradrimEntity
 * rely on.
 */
package com.seldevo.harad.haradrim;

import java.util.UUID;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

/**
 * Something that belongs to a caravan led by another entity.
 */
public interface CaravanMember {
    /** The leader's UUID, if the entity is part of a caravan. */
    @Nullable
    UUID caravanLeader();

    void setCaravanLeader(@Nullable UUID leader);

    /** The leader entity, if it is loaded in the world and alive. */
    @Nullable
    static class_1309 leaderOf(class_1308 mob) {
        // Each test guards the next. A missing UUID or a world that is not a class_3218 ends the
        // lookup before the UUID is resolved, and a resolved entity that fails method_5805 still
        // gives null.
        if (mob instanceof CaravanMember member
                && member.caravanLeader() != null
                && mob.method_37908() instanceof class_3218 world
                && world.method_66347(member.caravanLeader()) instanceof class_1309 leader
                && leader.method_5805()) {
            return leader;
        }
        return null;
    }
}
