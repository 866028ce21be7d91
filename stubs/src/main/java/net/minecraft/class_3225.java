/* Stand-in for Minecraft's ServerPlayerInteractionManager: a player's actions, run as the server runs them. */
package net.minecraft;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;

public class class_3225 {
    private final class_3222 player;

    public class_3225(class_3222 player) { this.player = player; }

    private static boolean accepted(class_1269 result) { return !(result instanceof class_1269.class_9859) && !(result instanceof class_1269.class_9862); }

    /**
     * Uses the held item on a block face: Fabric's UseBlockCallback, then (unless sneaking with items in hand)
     * the block's use-with-item and, on PASS_TO_DEFAULT_BLOCK_ACTION, its use; then the item's use on the block.
     */
    public class_1269 useItemOn(class_1268 hand, class_3965 hit) {
        class_3218 world = player.method_51469();
        class_1269 result = UseBlockCallback.EVENT.invoker().interact(player, world, hand, hit);
        if (result != class_1269.field_5811) return result;
        class_2338 pos = hit.method_17777();
        class_2680 state = world.method_8320(pos);
        class_1799 stack = player.method_5998(hand);
        boolean skipBlock = player.method_21823() && (!player.method_6047().method_7960() || !player.method_6079().method_7960());
        if (!skipBlock) {
            result = state.method_26204().method_55765(stack, state, world, pos, player, hand, hit);
            if (accepted(result)) return result;
            if (result instanceof class_1269.class_9862 && hand == class_1268.field_5808) {
                result = state.method_55781(world, player, hit);
                if (accepted(result)) return result;
            }
        }
        if (stack.method_7960() || player.method_7357().method_7904(stack)) return class_1269.field_5811;
        return stack.method_7909().method_7884(new class_1838(world, player, hand, stack, hit));
    }

    /** Uses the held item in the air: its use, which may start using it over time. */
    public class_1269 useItem(class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (stack.method_7960() || player.method_7357().method_7904(stack)) return class_1269.field_5811;
        return stack.method_7909().method_7836(player.method_51469(), player, hand);
    }

    /** Lets go of the use key: the item's stop hook. */
    public void releaseUseItem() { player.stopUsingItem(); }

    /** The jump key let go while riding a jumping mount, charged to the power (1 to 100): the mount jumps if it can. */
    public void jumpMount(int power) {
        if (player.method_5854() instanceof class_1316 mount) {
            if (mount.method_6153() && power > 0) mount.method_6155(power);
            mount.method_6156();
        }
    }

    /**
     * Picks the block (the middle click): its pick stack, with the block entity's components when a creative player
     * asks for its data. A creative player gets it in hand; any other player switches to a hotbar slot holding it.
     */
    public class_1799 pickBlock(class_2338 pos, boolean includeData) {
        class_3218 world = player.method_51469();
        class_2680 state = world.method_8320(pos);
        class_1799 stack = state.method_26204().method_9574(world, pos, state, includeData);
        if (stack.method_7960()) return stack;
        class_2586 entity = world.method_8321(pos);
        if (includeData && player.method_56992() && entity != null) {
            for (java.util.Map.Entry<class_9331<?>, Object> e : entity.createComponentMap().entrySet()) put(stack, e.getKey(), e.getValue());
        }
        if (player.method_56992()) {
            player.method_6122(class_1268.field_5808, stack);
        } else {
            for (int i = 0; i < 9; i++) if (class_1799.method_7984(player.method_31548().method_5438(i), stack)) player.method_31548().selectedSlot = i;
        }
        return stack;
    }

    @SuppressWarnings("unchecked")
    private static <T> void put(class_1799 stack, class_9331<T> type, Object value) { stack.method_57379(type, (T) value); }

    /** Uses the held item on an entity: the item's use on it, then the entity's own interaction. */
    public class_1269 interact(class_1297 entity, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (entity instanceof class_1309 living) {
            class_1269 result = stack.method_7909().method_7847(stack, player, living, hand);
            if (accepted(result)) return result;
        }
        if (entity instanceof class_1308 mob) return mob.method_5992(player, hand);
        return class_1269.field_5811;
    }

    /** Attacks with the main hand: the attack damage attribute and the weapon's enchantments, and the held item's post-hit hook. */
    public boolean attack(class_1297 target) {
        class_3218 world = player.method_51469();
        float damage = (float) player.method_45325(class_5134.field_23721);
        class_1799 weapon = player.method_6047();
        class_1282 source = world.method_48963().playerAttack(player);
        damage = class_1890.method_60120(world, weapon, target, source, damage);
        boolean hit = target.method_64397(world, source, damage);
        if (hit && target instanceof class_1309 living && !weapon.method_7960()) weapon.method_7909().postHit(weapon, living, player);
        return hit;
    }

    /** Breaks a block: the block's break hook, its drops (not in creative, and only if the player can harvest it), then Fabric's AFTER event. */
    public boolean breakBlock(class_2338 pos) {
        class_3218 world = player.method_51469();
        class_2680 state = world.method_8320(pos);
        if (state.method_26215()) return false;
        class_2586 blockEntity = world.method_8321(pos);
        class_2680 broken = state.method_26204().method_9576(world, pos, state, player);
        boolean removed = world.method_8651(pos, !player.method_56992() && player.method_7305(broken), player);
        if (removed) PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, player, pos, broken, blockEntity);
        return removed;
    }
}
