/*
 * Catches a live SnakeEntity into an empty basket item and builds baskets that come already
 * filled. The snake's entity type id goes into the stack's block entity data component, next to
 * the SNAKE_BASKET_ENTITY type id. It is stored under the same "Snake" key that
 * SnakeBasketBlockEntity reads, so the caught snake travels with the item. snakeIn reads the id
 * back, both for the capture check and for the tooltip.
 */
package com.seldevo.harad.wild;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2248;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;

/**
 * A basket that captures a snake when used on one. The captured snake type is stored in the
 * basket's block entity data.
 */
public class SnakeBasketItem extends class_1747 {

    public SnakeBasketItem(class_2248 block, class_1792.class_1793 settings) {
        super(block, settings);
    }

    /** A basket pre-carrying the given snake entity type. */
    public static class_1799 holding(class_1299<?> type) {
        class_1799 stack = new class_1799(HaradWild.SNAKE_BASKET);
        // Converts the entity type to its registry id; fill writes the data.
        fill(stack, class_7923.field_41177.method_10221(type));
        return stack;
    }

    private static void fill(class_1799 stack, class_2960 snakeId) {
        class_2487 tag = new class_2487();
        // The "id" entry names the block entity type the data belongs to and is written on every
        // fill.
        tag.method_10582("id", class_7923.field_41181.method_10221(HaradWild.SNAKE_BASKET_ENTITY).toString());
        tag.method_10582("Snake", snakeId.toString());
        stack.method_57379(class_9334.field_49611, class_9279.method_57456(tag));
    }

    /** The snake inside, or null if empty. */
    @Nullable
    public static class_2960 snakeIn(class_1799 stack) {
        // A stack without block entity data, such as a freshly made basket, counts as empty.
        class_9279 component = stack.method_58694(class_9334.field_49611);
        if (component == null) {
            return null;
        }
        // A component that has no Snake key also yields null.
        return component.method_57461().method_10558("Snake").map(class_2960::method_12829).orElse(null);
    }

    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 target, class_1268 hand) {
        // Catches only with an empty basket and only a living SnakeEntity; every other case passes
        // the interaction on.
        if (target instanceof SnakeEntity snake && snakeIn(stack) == null && snake.method_5805()) {
            if (!user.method_37908().field_9236) {
                // The filled copy is taken before the stack shrinks, so it exists even when the
                // last basket is used. From a stack of 3 empty baskets the player ends with 2
                // empty and 1 filled.
                class_1799 filled = stack.method_46651(1);
                fill(filled, class_7923.field_41177.method_10221(snake.method_5864()));
                // The snake is removed from the world and only its type id is kept, so its mode
                // and other entity data are not stored.
                snake.method_31472();
                stack.method_57008(1, user);
                // If the inventory cannot take the filled basket, it is dropped through
                // method_7328 instead.
                if (!user.method_31548().method_7394(filled)) {
                    user.method_7328(filled, false);
                }
            }
            // The sound and the success result happen on both sides, but only the server changes
            // items and entities.
            user.method_5783(class_3417.field_16507, 1.0F, 0.9F);
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context,
                             class_10712 displayComponent, Consumer<class_2561> consumer,
                             class_1836 tooltipType) {
        class_2960 snake = snakeIn(stack);
        if (snake == null) {
            consumer.accept(class_2561.method_43471("item.valinorentities.snake_basket.empty")
                    .method_27692(class_124.field_1080));
            return;
        }
        // An id with no registered type adds no tooltip line at all.
        class_7923.field_41177.method_17966(snake).ifPresent(type -> consumer.accept(
                class_2561.method_43469("item.valinorentities.snake_basket.holds", type.method_5897())
                        .method_27692(class_124.field_1065)));
    }
}
