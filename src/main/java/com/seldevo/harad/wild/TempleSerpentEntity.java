/*
 * A SnakeEntity with its own attributes, a stronger venom and an extra target goal for players. On
 * each server tick it recomputes the mode from its target's distance, and while reared it hisses
 * periodically. It also widens method_61416 to include Haradrim and other temple serpents, and it
 * becomes persistent for two spawn reasons.
 */
package com.seldevo.harad.wild;

import com.seldevo.harad.mumak.HaradAllegiance;

import net.minecraft.class_1266;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5425;

import org.jetbrains.annotations.Nullable;

/**
 * A temple serpent that hunts players it can see and rears up when its target comes close.
 */
public class TempleSerpentEntity extends SnakeEntity {

    public TempleSerpentEntity(class_1299<? extends TempleSerpentEntity> type, class_1937 world) {
        super(type, world);
        this.field_6194 = 10;
    }

    public static class_5132.class_5133 createAttributes() {
        // Passes health 16, damage 4 and speed 0.29 in snakeAttributes' argument order.
        return snakeAttributes(16.0D, 4.0D, 0.29D);
    }

    @Override
    protected void method_5959() {
        super.method_5959();
        // strike back at attackers
        field_6185.method_6277(1, new class_1399(this).method_6318(TempleSerpentEntity.class));
        // hunt players it can see
        field_6185.method_6277(2, new class_1400<>(this,
                class_1657.class, true));
    }

    @Override
    protected class_1293 venom() {
        return new class_1293(HaradWild.VENOM, 80, 1); // 4s, amplifier 1
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Clients keep only the base animation; the mode is decided here on the server.
        if (method_37908().field_9236) {
            return;
        }
        // The mode is rewritten on every server tick: REARED when the target is alive within a
        // squared distance of 20 (about 4.47 blocks), otherwise OPEN. This overrides any mode set
        // elsewhere, such as BURIED or the REARED that a basket burst sets.
        class_1309 target = method_5968();
        // rear up while a living target is close
        setMode(target != null && target.method_5805() && method_5858(target) < 20.0D
                ? REARED : OPEN);
        // field_6012 divisible by 50 gives one hiss every 50 ticks while the serpent stays reared.
        if (mode() == REARED && field_6012 % 50 == 0) {
            hiss();
        }
    }

    @Override
    protected boolean method_61416(class_1297 other) {
        // Haradrim, as judged by HaradAllegiance, and other temple serpents also count, alongside
        // every SnakeEntity through super.
        return HaradAllegiance.isHaradrim(other) || other instanceof TempleSerpentEntity
                || super.method_61416(other);
    }

    @Override
    @Nullable
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 reason,
                                  @Nullable class_1315 entityData) {
        // structure and trial-spawner serpents are made persistent
        if (reason == class_3730.field_16474 || reason == class_3730.field_47245) {
            // method_5971 runs before the superclass setup, and only for these two reasons.
            method_5971();
        }
        return super.method_5943(world, difficulty, reason, entityData);
    }

    /** Temple serpents never despawn by distance. */
    @Override
    public boolean method_5974(double distanceSquared) {
        return false;
    }
}
