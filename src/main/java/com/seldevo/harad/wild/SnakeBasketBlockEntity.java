/*
 * Keeps the registry id of one caught snake and the UUID of the basket's owner, and saves them
 * under the "Snake" and "Owner" keys. On the server, serverTick polls for a non-owner player near
 * a basket that is closed and filled. When it finds one, burst releases the snake through release,
 * sets the block to OPEN, emits particles and a sound, and turns a released SnakeEntity on that
 * player. The method_66473 override also runs release, so a snake still inside is spawned.
 * setSnake and setOwner mark the entity dirty so that changes are saved.
 */
package com.seldevo.harad.wild;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1301;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_4844;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

/**
 * Holds a single trapped snake, released when a player other than the owner comes near.
 */
public class SnakeBasketBlockEntity extends class_2586 {
    /**
     * Radius, in blocks, of the player search around the basket's centre.
     */
    public static final double BURST_RANGE = 2.5D;

    @Nullable
    private class_2960 snake;
    @Nullable
    private UUID owner;

    public SnakeBasketBlockEntity(class_2338 pos, class_2680 state) {
        super(HaradWild.SNAKE_BASKET_ENTITY, pos, state);
    }

    @Nullable
    public class_2960 snake() {
        return snake;
    }

    public void setSnake(@Nullable class_2960 id) {
        this.snake = id;
        method_5431();
    }

    public void setOwner(@Nullable UUID uuid) {
        this.owner = uuid;
        method_5431();
    }

    public static void serverTick(class_1937 world, class_2338 pos, class_2680 state, SnakeBasketBlockEntity basket) {
        // An empty basket, or one already OPEN, never searches, so after a burst the tick does
        // nothing.
        if (basket.snake == null || state.method_11654(SnakeBasketBlock.OPEN)) {
            return;
        }
        // Throttles the search to one tick in five, with the position hash staggering different
        // baskets. For a hash of 3, tick 100 gives 103 % 5 = 3 and skips, while tick 102 gives 105
        // % 5 = 0 and searches.
        if ((world.method_8510() + pos.hashCode()) % 5 != 0) {
            return;
        }
        // Searches from the block centre within BURST_RANGE for players that pass
        // class_1301.field_6156 and whose UUID differs from owner. While owner is null the equals
        // check is always false, so any such player qualifies.
        class_1657 closest = world.method_8604(pos.method_10263() + 0.5D, pos.method_10264() + 0.5D,
                pos.method_10260() + 0.5D,
                BURST_RANGE, candidate -> class_1301.field_6156.test(candidate)
                        && !candidate.method_5667().equals(basket.owner));
        // burst takes a class_3218, so other world types never burst.
        if (closest != null && world instanceof class_3218 sw) {
            basket.burst(sw, closest);
        }
    }

    public void burst(class_3218 world, @Nullable class_1657 trigger) {
        class_2680 state = method_11010();
        // The snake is spawned before the state change, and release also clears snake, so later
        // ticks and saves no longer see it.
        class_1297 released = release(world);
        // Sets OPEN only when the current state actually has that property.
        if (state.method_28498(SnakeBasketBlock.OPEN)) {
            world.method_8501(field_11867, state.method_11657(SnakeBasketBlock.OPEN, true));
        }
        world.method_65096(new class_2388(class_2398.field_11217, state),
                field_11867.method_10263() + 0.5D, field_11867.method_10264() + 0.8D,
                field_11867.method_10260() + 0.5D, 20, 0.3D, 0.2D, 0.3D, 0.15D);
        world.method_8396(null, field_11867, class_3417.field_16509, class_3419.field_15245, 1.0F, 0.8F);
        // Only a SnakeEntity released with a known trigger is aimed: it targets that player, is
        // set to REARED and hisses. A non-snake entity, or a burst with a null trigger, simply
        // spawns.
        if (released instanceof SnakeEntity snakeEntity && trigger != null) {
            snakeEntity.method_5980(trigger);
            snakeEntity.setMode(SnakeEntity.REARED);
            snakeEntity.hiss();
        }
    }

    @Nullable
    private class_1297 release(class_3218 world) {
        if (snake == null) {
            return null;
        }
        // The id is cleared and marked dirty before the lookup result is checked, so an id with no
        // registered type is dropped rather than tried again.
        Optional<class_1299<?>> type = class_7923.field_41177.method_17966(snake);
        snake = null;
        method_5431();
        if (type.isEmpty()) {
            return null;
        }
        class_1297 entity = type.get().method_5883(world, class_3730.field_16461);
        if (entity == null) {
            return null;
        }
        // Spawns at the block centre, 0.6 above its base, with a random yaw from 0 up to 360
        // degrees and zero pitch.
        entity.method_5808(field_11867.method_10263() + 0.5D, field_11867.method_10264() + 0.6D,
                field_11867.method_10260() + 0.5D, world.field_9229.method_43057() * 360.0F, 0.0F);
        // Only class_1308 entities get method_5943, called with the local difficulty at the basket
        // and null extra data.
        if (entity instanceof class_1308 mob) {
            mob.method_5943(world, world.method_8404(field_11867), class_3730.field_16461, null);
        }
        world.method_8649(entity);
        return entity;
    }

    @Override
    public void method_66473(class_2338 pos, class_2680 oldState) {
        // Spawns the snake only in a server world with a snake still inside; the super call runs
        // in every case.
        if (field_11863 instanceof class_3218 sw && snake != null) {
            release(sw);
        }
        super.method_66473(pos, oldState);
    }

    @Override
    protected void method_11007(class_11372 view) {
        super.method_11007(view);
        // An empty basket writes no Snake key, and on load a missing Snake or Owner key reads back
        // as null.
        if (snake != null) {
            view.method_71469("Snake", snake.toString());
        }
        view.method_71477("Owner", class_4844.field_25122, owner);
    }

    @Override
    protected void method_11014(class_11368 view) {
        super.method_11014(view);
        this.snake = view.method_71441("Snake").map(class_2960::method_12829).orElse(null);
        this.owner = view.method_71426("Owner", class_4844.field_25122).orElse(null);
    }
}
