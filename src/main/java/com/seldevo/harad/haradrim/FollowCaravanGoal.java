/*
 * Keeps a caravan member walking after its leader. The goal starts once the leader returned by
 * CaravanMember.leaderOf is farther than far, and runs until the member is within near. It yields
 * whenever method_5968 is non-null. The leader is cached in canStart-style method_6264 and cleared
 * in method_6270, and method_6268 relies on that cache.
 */
package com.seldevo.harad.haradrim;

import java.util.EnumSet;

import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1352;

/**
 * Keeps a caravan member walking after its leader when it falls too far behind.
 */
public class FollowCaravanGoal extends class_1352 {
    private final class_1314 mob;
    private final double speed;
    private final float near;
    private final float far;
    private class_1309 leader;
    private int repath;

    public FollowCaravanGoal(class_1314 mob, double speed, float near, float far) {
        this.mob = mob;
        this.speed = speed;
        this.near = near;
        this.far = far;
        // Claims the field_18405 control flag, so goals holding the same flag cannot run at the
        // same time.
        method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        if (mob.method_5968() != null || (mob.method_5782() && mob.method_5642() != null)) return false;
        leader = CaravanMember.leaderOf(mob);
        // Distances are compared squared, so a far value of 7 means the goal starts only beyond 49
        // squared blocks.
        return leader != null && mob.method_5858(leader) > far * far;
    }

    @Override
    public boolean method_6266() {
        // The goal keeps running until the member is inside near, or the leader dies, or a target
        // appears. The gap between near and far stops it from flickering on and off.
        return leader != null && leader.method_5805() && mob.method_5968() == null && mob.method_5858(leader) > near * near;
    }

    @Override
    public void method_6269() {
        repath = 0;
    }

    @Override
    public void method_6268() {
        mob.method_5988().method_6226(leader, 10, mob.method_5978());
        // repath starts at 0, so the first tick paths at once and later ticks repath every 10.
        // Beyond 20 blocks (400 squared), the speed is multiplied by 1.3.
        if (--repath <= 0) {
            repath = 10;
            mob.method_5942().method_6335(leader, mob.method_5858(leader) > 400 ? speed * 1.3 : speed);
        }
    }

    @Override
    public void method_6270() {
        mob.method_5942().method_6340();
        leader = null;
    }
}
