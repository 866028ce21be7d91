/* Stand-in for Minecraft's LivingEntity (entity/LivingEntity): health, attributes, status effects, equipment, damage and death, item use. */
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

public class class_1309 extends class_1297 implements class_9460 {
    private final Map<class_6880<class_1320>, class_1324> attributes = new HashMap<>();
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health;
    private class_1309 attacker;
    private int lastAttackedTime;
    private class_1309 lastAttacking;
    private int lastAttackingTime;
    private class_1799 activeItem = class_1799.field_8037;
    private class_1268 activeHand;
    private int itemUseTimeLeft;

    public class_8080 field_42108 = new class_8080();
    public float field_6212;
    public int field_6213;
    public int field_6235;
    public float field_6241;
    public float field_6250;
    public boolean field_6272;
    public float field_6283;

    protected class_1309() { this(null, null); }
    public class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = type == null ? null : FabricDefaultAttributeRegistry.get(type);
        if (defaults != null) defaults.baseValues().forEach((attr, value) -> attributes.put(attr, new class_1324(attr, value)));
        health = method_6063();
    }

    // ---- attributes
    public class_1324 method_5996(class_6880<class_1320> attribute) {
        // Any attribute the entity lacks is made here at its default value. In Minecraft, an
        // attribute missing from the entity's defaults gives null.
        return attributes.computeIfAbsent(attribute, a -> new class_1324(a, a.comp_349().defaultValue()));
    }
    public double method_45325(class_6880<class_1320> attribute) { return method_5996(attribute).value(); }

    // ---- health, damage, death
    public float method_6032() { return health; }
    public void method_6033(float value) { health = class_3532.method_15363(value, 0, method_6063()); }
    public float method_6063() { return (float) method_45325(class_5134.field_23716); }
    public void method_6025(float amount) { if (health > 0) method_6033(health + amount); }
    public boolean method_29504() { return health <= 0; }
    @Override public boolean method_5805() { return !method_31481() && health > 0; }
    @Override public boolean canBeHitByProjectile() { return method_5805(); }
    public class_1309 method_6065() { return attacker; }
    public void method_6015(class_1309 attacker) {
        this.attacker = attacker;
        this.lastAttackedTime = field_6012;
    }
    public int method_6117() { return lastAttackedTime; }
    /** What this entity last hurt, and when (its age then). */
    public class_1309 lastAttacking() { return lastAttacking; }
    public int lastAttackingTime() { return lastAttackingTime; }
    /**
     * Damage as the game deals it: refused while dead, for the fire immune by fire, and by Fabric's ALLOW_DAMAGE;
     * armor softens it (and is worn), then enchanted protection; health drops, the attacker is remembered, and death follows at zero.
     */
    @Override public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        // There is no hurt cooldown here, so each hit lands in full even within the same tick.
        // Minecraft lets a hit during the cooldown through only as far as it beats the last one.
        if (method_29504() || method_31481()) return false;
        if (method_5753() && source.method_48789(class_8103.field_42246)) return false;
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
        float taken = method_6132(source, amount);
        // Enchanted protection is capped at 20 points, each cutting 4%, so 10 points leave 60% of
        // the damage.
        taken *= 1.0f - Math.max(0f, Math.min(20.0f, class_1890.method_8219(world, this, source))) / 25.0f;
        method_6033(health - taken);
        field_6235 = 10;
        if (source.method_5529() instanceof class_1309 living) {
            method_6015(living);
            living.lastAttacking = this;
            living.lastAttackingTime = living.field_6012;
        }
        // No shield blocks here, so the blocked flag is always false. In Minecraft, a raised
        // shield can stop the hit, and the flag says so.
        ServerLivingEntityEvents.AFTER_DAMAGE.invoker().afterDamage(this, source, amount, taken, false);
        if (method_29504()) method_6078(source);
        return true;
    }
    /** Armour softens the damage, and is worn by it. */
    protected float method_6132(class_1282 source, float amount) {
        method_6105(source, amount);
        // This is a flat cut by armour points alone. Minecraft also weighs toughness and the size
        // of the hit, and skips armour for damage that bypasses it.
        return amount * (1.0f - Math.min(20.0f, (float) method_45325(class_5134.field_23724)) / 25.0f);
    }
    /** Wears each armour piece worn by the damage taken (at least 1). */
    protected void method_6105(class_1282 source, float amount) {
        for (class_1304 slot : new class_1304[]{class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166}) {
            class_1799 piece = method_6118(slot);
            if (!piece.method_7960()) piece.method_7974(piece.method_7919() + (int) Math.max(1f, amount));
        }
    }
    public void method_6078(class_1282 source) {
        if (field_6272) return;
        field_6272 = true;
        if (method_37908() instanceof class_3218 world) method_6099(world, source, source.method_5529() instanceof class_1657);
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        // Players stay until they respawn; anything else lies dying for 20 ticks, then is removed.
    }
    protected void method_6099(class_3218 world, class_1282 source, boolean causedByPlayer) { }
    public boolean method_18395(class_1309 target) { return !(target instanceof class_1657 p && p.method_56992()); }
    public void method_6005(double strength, double x, double z) {
        double len = Math.sqrt(x * x + z * z);
        if (len < 1.0E-5) return;
        // Knockback resistance is ignored here, and the lift is always 0.4. Minecraft scales the
        // strength down by that resistance and lifts only an entity on the ground.
        method_18800(method_18798().field_1352 / 2 - x / len * strength, 0.4, method_18798().field_1350 / 2 - z / len * strength);
    }
    /** A melee hit with the attack damage attribute. */
    public boolean method_6121(class_3218 world, class_1297 target) {
        float damage = (float) method_45325(class_5134.field_23721);
        return target.method_64397(world, method_48923().method_48812(this), damage);
    }
    /**
     * Only the worlds are compared. Minecraft also casts a ray, so blocks between the two hide the
     * other.
     */
    public boolean method_6057(class_1297 other) { return method_37908() == other.method_37908(); }

    // ---- status effects
    public boolean method_6092(class_1293 effect) { return method_37222(effect, null); }
    /** Adds the effect, or lets a longer or stronger one replace the current. */
    public boolean method_37222(class_1293 effect, class_1297 source) {
        if (!method_6049(effect)) return false;
        class_1293 old = effects.get(effect.method_5579());
        if (old != null && old.method_5578() > effect.method_5578()) return false;
        if (old != null && old.method_5578() == effect.method_5578() && !old.method_48559() && effect.method_5584() != -1 && old.method_5584() >= effect.method_5584()) return false;
        if (old != null) old.method_5579().comp_349().removeModifiers(this);
        effects.put(effect.method_5579(), effect);
        effect.method_5579().comp_349().applyModifiers(this, effect.method_5578());
        return true;
    }
    public void method_26082(class_1293 effect, class_1297 source) {
        class_1293 old = effects.put(effect.method_5579(), effect);
        if (old != null) old.method_5579().comp_349().removeModifiers(this);
        effect.method_5579().comp_349().applyModifiers(this, effect.method_5578());
    }
    /**
     * Every effect is accepted here. In Minecraft, some entity types refuse some effects, such as
     * poison for the undead.
     */
    public boolean method_6049(class_1293 effect) { return true; }
    public boolean method_6016(class_6880<class_1291> effect) {
        class_1293 old = effects.remove(effect);
        if (old != null) old.method_5579().comp_349().removeModifiers(this);
        return old != null;
    }
    /**
     * This returns a fixed copy, unlike Minecraft, which returns the live collection of active
     * effects.
     */
    public java.util.Collection<class_1293> method_6026() { return List.copyOf(effects.values()); }
    public boolean method_6059(class_6880<class_1291> effect) { return effects.containsKey(effect); }
    public class_1293 method_6112(class_6880<class_1291> effect) { return effects.get(effect); }
    protected void tickStatusEffects() {
        for (class_1293 effect : new ArrayList<>(effects.values())) {
            if (!effect.update(this)) method_6016(effect.method_5579());
        }
    }

    // ---- equipment and hands
    @Override public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }
    /** Equips the stack; the attribute modifiers follow what is worn and held. */
    @Override public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
        updateEquipmentModifiers();
    }
    private final Map<class_1304, class_1799> wornModifiers = new EnumMap<>(class_1304.class);
    /** For each slot whose stack changed, the attribute modifiers of the one before come off and those of the one now go on. */
    protected void updateEquipmentModifiers() {
        for (class_1304 slot : class_1304.values()) {
            class_1799 now = method_6118(slot);
            class_1799 was = wornModifiers.getOrDefault(slot, class_1799.field_8037);
            if (now == was) continue;
            equipmentModifiers(was, slot, false);
            equipmentModifiers(now, slot, true);
            wornModifiers.put(slot, now);
        }
    }
    private void equipmentModifiers(class_1799 stack, class_1304 slot, boolean add) {
        class_9285 modifiers = stack.method_7960() ? null : stack.method_58694(class_9334.ATTRIBUTE_MODIFIERS);
        if (modifiers == null) return;
        // Modifiers apply only where an entry names exactly the main-hand or body group. In
        // Minecraft, wider groups such as any, hand or armour match too, and the other slots have
        // groups of their own.
        class_9274 group = slot == class_1304.field_6173 ? class_9274.field_49217 : slot == class_1304.field_48824 ? class_9274.field_50127 : null;
        for (class_9285.Entry e : modifiers.entries()) {
            if (e.slot() != group) continue;
            if (add) method_5996(e.attribute()).method_26835(e.modifier());
            else method_5996(e.attribute()).method_6200(e.modifier().id());
        }
    }
    public class_1799 method_5998(class_1268 hand) { return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171); }
    public void method_6122(class_1268 hand, class_1799 stack) { method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack); }
    public class_1799 method_6047() { return method_5998(class_1268.field_5808); }
    public class_1799 method_6079() { return method_5998(class_1268.field_5810); }
    public class_1306 method_6068() { return class_1306.field_6183; }
    public class_1799 method_61420(class_1306 arm) { return arm == method_6068() ? method_6047() : method_6079(); }
    @Override public class_1799 method_59958() { return method_6047(); }
    public void method_6104(class_1268 hand) { }
    public boolean method_56992() { return false; }
    public class_1799 method_18808(class_1799 weapon) { return class_1799.field_8037; }

    // ---- using items
    public void method_6019(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (stack.method_7960() || method_6115()) return;
        activeItem = stack;
        activeHand = hand;
        itemUseTimeLeft = stack.method_7909().method_7881(stack, this);
    }
    public boolean method_6115() { return !activeItem.method_7960() && activeHand != null; }
    public class_1799 method_6030() { return activeItem; }
    public int itemUseTimeLeft() { return itemUseTimeLeft; }
    /** Release: the item's stop hook, and the use ends. */
    public void stopUsingItem() {
        if (method_6115()) activeItem.method_7909().method_7840(activeItem, method_37908(), this, itemUseTimeLeft);
        clearActiveItem();
    }
    private void clearActiveItem() {
        activeItem = class_1799.field_8037;
        activeHand = null;
        itemUseTimeLeft = 0;
    }
    protected void tickActiveItem() {
        if (!method_6115()) return;
        if (method_5998(activeHand) != activeItem) {
            clearActiveItem();
            return;
        }
        activeItem.method_7909().method_7852(method_37908(), this, activeItem, itemUseTimeLeft);
        if (--itemUseTimeLeft <= 0) {
            class_1268 hand = activeHand;
            class_1799 result = activeItem.method_7909().method_7861(activeItem, method_37908(), this);
            clearActiveItem();
            if (result != method_5998(hand)) method_6122(hand, result);
        }
    }

    /** Getting off: the vehicle says where the rider is put down. */
    @Override public void method_5848() {
        class_1297 vehicle = method_5854();
        super.method_5848();
        if (vehicle != null && method_37908() != null && !method_37908().field_9236) {
            class_243 at = vehicle.method_24829(this);
            method_5814(at.field_1352, at.field_1351, at.field_1350);
        }
    }

    // ---- ticking and movement
    @Override public void method_5773() {
        if (field_6272 && !(this instanceof class_1657)) {
            if (++field_6213 >= 20) method_5650(class_1297.class_5529.KILLED);
            return;
        }
        updateEquipmentModifiers();
        baseTick();
        if (field_6235 > 0) field_6235--;
        if (method_37908() instanceof class_3218) tickStatusEffects();
        tickActiveItem();
        method_6007();
    }
    public void method_6007() {
        if (method_5642() instanceof class_1657 rider && rider != this && method_5805()) travelControlled(rider);
        moveByVelocity();
    }
    /** Steered by its rider: the rider's input, turned by the mount and at its saddled speed, along the mount's yaw. */
    protected void travelControlled(class_1657 rider) {
        class_243 input = method_49482(rider, new class_243(rider.field_6212, 0, rider.field_6250));
        method_49481(rider, input);
        float speed = method_49485(rider);
        double yaw = Math.toRadians(method_36454());
        double sin = Math.sin(yaw), cos = Math.cos(yaw);
        method_18800((input.field_1352 * cos - input.field_1350 * sin) * speed, method_18798().field_1351, (input.field_1350 * cos + input.field_1352 * sin) * speed);
    }
    public void method_6125(float speed) { }
    protected boolean method_6062() { return method_29504(); }
    public boolean method_6101() { return false; }
    public boolean method_6109() { return false; }
    /** Moves to the ground below the spot; refuses, staying put, where nothing below bears it or it has no room there. */
    public boolean method_6082(double x, double y, double z, boolean particleEffects) {
        class_1937 world = method_37908();
        class_243 from = method_19538();
        class_2338 pos = class_2338.method_49637(x, y, z);
        for (; pos.method_10264() > world.method_31607() && !world.method_8320(pos.method_10074()).method_51366(); y--) pos = pos.method_10074();
        method_5814(x, y, z);
        // Fluid in the box does not refuse the move here, and particleEffects is ignored.
        // Minecraft refuses water or lava there and plays particles when asked.
        if (pos.method_10264() > world.method_31607() && world.method_17892(this)) return true;
        method_5814(from.field_1352, from.field_1351, from.field_1350);
        return false;
    }
    protected void method_49481(class_1657 controller, class_243 input) { }
    protected class_243 method_49482(class_1657 controller, class_243 input) { return input; }
    protected float method_49485(class_1657 controller) { return (float) method_45325(class_5134.field_23719); }
    protected class_3414 method_6002() { return null; }
    protected class_3414 method_6011(class_1282 source) { return null; }
    public float method_6017() { return 1.0f; }
    protected float method_6107() { return 1.0f; }

    // ---- saving
    @Override public class_2487 save() {
        class_2487 nbt = super.save();
        nbt.put("Health", health);
        return nbt;
    }
    @Override public void load(class_2487 nbt) {
        if (nbt.get("Health") instanceof Number n) health = n.floatValue();
        super.load(nbt);
    }
}
