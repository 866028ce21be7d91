/*
 * Runs a boss mob that keeps its distance from its target and fights with timed spells. Its damage
 * handler ignores some damage types, swallows melee, and absorbs most blows while warded. Each
 * tick the server update refreshes the boss bar, advances the phase when health crosses a third,
 * counts down pending starfall strikes and then fires at most one spell, checked in this order:
 * blink, starfall, summon, bolt. The spell cooldown fields are shared with the damage handler,
 * which can shorten the blink timer. A tracked casting flag drives the client-side particles, and
 * phase crossings pile up in a counter that callers drain with takeRelights.
 */
package com.seldevo.rhun.wizard;

import com.seldevo.BalrogConfig;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1259;
import net.minecraft.class_1266;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1324;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_5425;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8103;
import net.minecraft.class_8110;
import net.minecraft.class_9282;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;

/**
 * The Blue Wizard boss: boss bar, phases at 2/3 and 1/3 health.
 */
public class BlueWizardEntity extends class_1588 {

	/**
	 * Tracked boolean registered for this class. It is true while castTicks counts down, and
	 * isCasting reads it on the client to add casting particles.
	 */
	private static final class_2940<Boolean> CASTING =
			class_2945.method_12791(BlueWizardEntity.class, class_2943.field_13323);

	// Dye colours for the robe and hat.
	public static final int ROBE = 2306158;
	public static final int HAT = 1779032;

	/**
	 * Its progress is set from the health fraction every tick, its colour switches while enraged,
	 * and players join and leave it as tracking starts and stops.
	 */
	private final class_3213 boss = (class_3213) new class_3213(
			class_2561.method_43471("entity.valinorentities.blue_wizard"),
			class_1259.class_1260.field_5780, class_1259.class_1261.field_5791).method_5406(true);

	/**
	 * Spell cooldowns in ticks. The starting values delay each spell after a target is found. They
	 * only count down while a living target exists.
	 */
	private int boltCooldown = 40;
	private int starCooldown = 120;
	private int blinkCooldown = 60;
	private int summonCooldown = 200;
	/**
	 * Remaining ticks before CASTING is cleared; zero means not casting.
	 */
	private int castTicks;
	/**
	 * Pending starfall marks; each is removed on the tick its countdown reaches zero.
	 */
	private final List<Strike> strikes = new ArrayList<>();
	/**
	 * Game time of the last action-bar message, shared by the ward and mist messages so a player
	 * gets at most one per 61 ticks.
	 */
	private long lastMistMessage;

	// While warded, every blow that does not bypass invulnerability is absorbed.
	private boolean warded;

	// Phase 0..2, advanced at 2/3 and 1/3 health.
	private int phase;
	// False until the first server tick has taken the phase from current health.
	private boolean phaseKnown;
	/**
	 * Phase thresholds crossed but not yet taken; this can be 2 if one tick drops health past both
	 * thirds.
	 */
	private int relights;

	/**
	 * The countdown is a one-element array so tickStrikes can decrement it in place inside
	 * removeIf while the record itself stays immutable.
	 */
	private record Strike(class_243 at, int[] ticks) {}

	public BlueWizardEntity(class_1299<? extends BlueWizardEntity> type, class_1937 world) {
		super(type, world);
		this.field_6194 = 400;
		this.method_5971();
		class_1324 health = this.method_5996(class_5134.field_23716);
		// Only on the server: the configured value replaces the 600 base maximum, then health is
		// set to the new maximum so a fresh wizard starts full.
		if (health != null && !world.field_9236) {
			health.method_6192(BalrogConfig.get().blueWizardMaxHealth);
			this.method_6033(this.method_6063());
		}
	}

	/**
	 * Attribute defaults; maximum health here is replaced by the config value in the constructor.
	 */
	public static class_5132.class_5133 createAttributes() {
		return class_1588.method_26918()
				.method_26868(class_5134.field_23716, 600.0D)
				.method_26868(class_5134.field_23719, 0.3D)
				.method_26868(class_5134.field_23717, 40.0D)
				.method_26868(class_5134.field_23718, 1.0D)
				.method_26868(class_5134.field_23724, 4.0D)
				.method_26868(class_5134.field_47760, 1.12D)
				.method_26868(class_5134.field_23721, 4.0D);
	}

	public static void registerEvents() {
	}

	@Override
	protected void method_5693(class_2945.class_9222 builder) {
		super.method_5693(builder);
		builder.method_56912(CASTING, false);
	}

	public boolean isCasting() {
		return this.field_6011.method_12789(CASTING);
	}

	/**
	 * Lower numbers run first. KeepDistanceGoal does the movement, and the two target goals pick
	 * who he fights, the second one choosing players.
	 */
	protected void method_5959() {
		this.field_6201.method_6277(0, new class_1347(this));
		this.field_6201.method_6277(2, new KeepDistanceGoal());
		this.field_6201.method_6277(8, new class_1361(this, class_1657.class, 24.0F));
		this.field_6201.method_6277(9, new class_1376(this));
		this.field_6185.method_6277(1, new class_1399(this));
		this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
	}

	private static class_1799 dyed(String itemId, int colour) {
		class_1792 item = class_7923.field_41178.method_63535(class_2960.method_60654(itemId));
		class_1799 stack = new class_1799(item);
		// Dye is attached only when the stack is non-empty.
		if (!stack.method_7960()) stack.method_57379(class_9334.field_49644, new class_9282(colour));
		return stack;
	}

	@Override
	public class_1315 method_5943(class_5425 level, class_1266 difficulty, class_3730 reason, @Nullable class_1315 data) {
		class_1315 result = super.method_5943(level, difficulty, reason, data);
		// Dressing runs after the superclass initialisation, so the spawned wizard gets its
		// equipment.
		this.dress();
		return result;
	}

	/** Equips hat, robes, arming skirt, boots and staff; none of them drop. */
	public void dress() {
		this.method_5673(class_1304.field_6169, dyed("middle-earth:wanderer_hat", HAT));
		this.method_5673(class_1304.field_6174, dyed("middle-earth:wanderer_robes", ROBE));
		this.method_5673(class_1304.field_6172, dyed("middle-earth:arming_skirt", ROBE));
		this.method_5673(class_1304.field_6166, new class_1799(class_7923.field_41178.method_63535(class_2960.method_60654("middle-earth:travelling_boots"))));
		this.method_5673(class_1304.field_6173, new class_1799(BlueWizards.STAFF));
		// Zero drop chance in every slot, including slots this method leaves unset.
		for (class_1304 slot : class_1304.values()) this.method_5946(slot, 0.0F);
	}

	/** A close-quarters blow at the wizard, not a projectile or special damage. */
	public static boolean isMelee(class_1282 source) {
		class_1297 direct = source.method_5526();
		return direct != null && direct == source.method_5529()
				&& direct instanceof class_1309
				&& !(direct instanceof class_1676)
				&& !source.method_48789(class_8103.field_42247)
				&& !source.method_48789(class_8103.field_42249)
				&& !source.method_48789(class_8103.field_42248)
				&& !source.method_48789(class_8103.field_42241);
	}

	@Override
	public boolean method_64397(class_3218 level, class_1282 source, float amount) {
		// Sources with any of these three tags deal no damage and trigger none of the responses
		// below.
		if (source.method_48789(class_8103.field_42246) || source.method_48789(class_8103.field_42250)
				|| source.method_48789(class_8103.field_42251)) {
			return false;
		}
		// While warded, the blow is absorbed entirely.
		if (warded && !source.method_48789(class_8103.field_42242)) {
			level.method_65096(class_2398.field_11207, this.method_23317(),
					this.method_23318() + 1.0, this.method_23321(), 12, 0.6, 0.9, 0.6, 0.03);
			level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
					class_3417.field_43154, class_3419.field_15251, 1.5F, 1.4F);
			// Throttled: a new message is sent only if more than 60 ticks have passed since the
			// last one.
			if (source.method_5529() instanceof class_3222 p && level.method_8510() - this.lastMistMessage > 60) {
				this.lastMistMessage = level.method_8510();
				p.method_7353(class_2561.method_43471("entity.valinorentities.blue_wizard.warded"), true);
			}
			// A blocked blow still draws aggro, but only when he has no target, so it never
			// switches an existing target.
			if (source.method_5529() instanceof class_1309 attacker && this.method_5968() == null) {
				this.method_5980(attacker);
			}
			return false;
		}
		// Melee is swallowed by mist and hastens the next blink.
		if (isMelee(source)) {
			level.method_65096(class_2398.field_23114, this.method_23317(), this.method_23318() + 1.2, this.method_23321(), 6, 0.3, 0.5, 0.3, 0.02);
			level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_38371, class_3419.field_15251, 1.0F, 0.5F);
			if (source.method_5529() instanceof class_3222 p && level.method_8510() - this.lastMistMessage > 60) {
				this.lastMistMessage = level.method_8510();
				p.method_7353(class_2561.method_43471("entity.valinorentities.blue_wizard.mist"), true);
			}
			if (source.method_5529() instanceof class_1309 attacker && this.method_5968() == null) {
				this.method_5980(attacker);
			}
			// This only ever lowers the timer: 100 becomes 20, while 5 stays 5, so melee speeds up
			// the escape.
			if (this.blinkCooldown > 20) this.blinkCooldown = 20;
			return false;
		}
		// Everything not filtered above takes the normal damage path.
		return super.method_64397(level, source, amount);
	}

	public void setWarded(boolean warded) {
		this.warded = warded;
	}

	public boolean isWarded() {
		return this.warded;
	}

	/**
	 * Returns the number of phase thresholds crossed since the last call and resets it.
	 */
	public int takeRelights() {
		int owed = this.relights;
		this.relights = 0;
		return owed;
	}

	@Override
	public boolean method_5753() {
		return true;
	}

	/**
	 * Builds a damage source from a registry key, with the wizard as the attacker.
	 */
	private class_1282 source(class_5321<class_8110> key) {
		return new class_1282(this.method_37908().method_30349()
				.method_30530(class_7924.field_42534).method_46747(key), this);
	}

	/**
	 * Enrage begins at half health, independent of the third-based phases. With 600 maximum it
	 * starts at 300 or below.
	 */
	private boolean enraged() {
		return this.method_6032() <= this.method_6063() * 0.5F;
	}

	@Override
	protected void method_5958(class_3218 level) {
		super.method_5958(level);
		this.boss.method_5408(this.method_6032() / this.method_6063());

		// Example with 600 maximum: 150 health is at most 200, giving phase 2, and 350 gives phase
		// 1. The phase only rises, so healing never lowers it, and relights gains the whole jump,
		// for example 2 when going from 0 to 2.
		int nextPhase = this.method_6032() <= this.method_6063() / 3.0F ? 2
				: this.method_6032() <= this.method_6063() * 2.0F / 3.0F ? 1 : 0;
		if (!this.phaseKnown) {
			this.phase = nextPhase;
			this.phaseKnown = true;
		}
		if (nextPhase > this.phase) {
			this.relights += (nextPhase - this.phase);
			this.phase = nextPhase;
			this.cast(30);
		}

		// While warded, a ring of particles circles him.
		if (this.warded && this.field_6012 % 10 == 0) {
			for (int i = 0; i < 8; i++) {
				double angle = i * Math.PI / 4 + this.field_6012 * 0.05;
				level.method_65096(class_2398.field_11207,
						this.method_23317() + Math.cos(angle) * 1.2,
						this.method_23318() + 0.2 + (i % 4) * 0.5,
						this.method_23321() + Math.sin(angle) * 1.2, 1, 0.0, 0.0, 0.0, 0.0);
			}
		}

		this.boss.method_5416(this.enraged()
				? class_1259.class_1260.field_5783 : class_1259.class_1260.field_5780);

		// Strikes advance before the target check, so marks already placed still land after the
		// target is lost.
		this.tickStrikes(level);

		// Decrements only while positive and clears the flag exactly when the count reaches zero.
		if (this.castTicks > 0 && --this.castTicks == 0) this.field_6011.method_12778(CASTING, false);

		class_1309 target = this.method_5968();
		// Without a living target the cooldowns freeze, because they are decremented below this
		// return.
		if (target == null || !target.method_5805()) return;

		// Enrage shortens newly set cooldowns, for example blink from 140 to 91 ticks. The summon
		// cooldown is not scaled.
		float ireMultiplier = this.enraged() ? 0.65F : 1.0F;
		this.boltCooldown--;
		this.starCooldown--;
		this.blinkCooldown--;
		this.summonCooldown--;
		double distance = this.method_5739(target);

		// The else-if chain fires at most one spell per tick. Blink wins when the target is within
		// 4.5 blocks or any matching player stands within 3 blocks of his bounding box.
		if (this.blinkCooldown <= 0 && (distance < 4.5
				|| level.method_8390(class_1657.class,
						this.method_5829().method_1014(3.0), p -> !p.method_7325()).size() > 0)) {
			this.blink(level, target);
			this.blinkCooldown = (int) (140 * ireMultiplier);
		} else if (this.starCooldown <= 0 && distance < 28.0) {
			this.starfall(level);
			// A random value between 180 and 240, scaled by the enrage multiplier and truncated to
			// an int.
			this.starCooldown = (int) (class_3532.method_15395(this.method_59922(), 180, 240) * ireMultiplier);
		} else if (this.enraged() && this.summonCooldown <= 0) {
			this.summon(level);
			this.summonCooldown = 800;
		} else if (this.boltCooldown <= 0 && distance < 32.0 && this.method_6057(target)) {
			this.cast(12);
			// Unnormalised vector from his eyes to the target's eyes, passed as the bolt's
			// direction.
			class_243 aim = target.method_33571().method_1020(this.method_33571());
			level.method_8649(new ArcaneBolt(level, this, aim));
			level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
					class_3417.field_14858, class_3419.field_15251, 1.4F, 1.4F);
			if (this.enraged()) {
				// When enraged, two extra bolts are turned by plus and minus 0.22 to either side
				// of the main aim.
				for (int side : new int[]{-1, 1}) {
					level.method_8649(new ArcaneBolt(level, this, aim.method_1024(side * 0.22F)));
				}
			}
			this.boltCooldown = (int) (class_3532.method_15395(this.method_59922(), 28, 40) * ireMultiplier);
		}
	}

	/**
	 * Replaces any remaining cast time instead of adding to it.
	 */
	private void cast(int ticks) {
		this.castTicks = ticks;
		this.field_6011.method_12778(CASTING, true);
	}

	/** Marks the living targets nearby; each mark strikes once its countdown ends. */
	private void starfall(class_3218 level) {
		this.cast(30);
		level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
				class_3417.field_14703, class_3419.field_15251, 2.0F, 1.6F);

		// Players qualify unless either of the two player checks holds. Other living entities
		// qualify only if they are his current target.
		List<class_1309> marked = level.method_8390(class_1309.class,
				this.method_5829().method_1014(26.0),
				e -> e != this && e.method_5805()
						&& (e instanceof class_1657 p
						? !p.method_7325() && !p.method_68878() : e == this.method_5968()));

		// Only the first cap entries in list order are marked. Each mark snapshots the position at
		// that moment, so moving away dodges it.
		int cap = this.enraged() ? 7 : 4;
		for (int i = 0; i < Math.min(cap, marked.size()); i++) {
			class_1309 target = marked.get(i);
			this.strikes.add(new Strike(target.method_19538(), new int[]{30}));
		}
		// A strike seeks where the target is going.
		if (this.enraged() && this.method_5968() != null) {
			// The target's velocity times 20, with the vertical part zeroed, aims a later strike
			// 34 ticks out at where a steady mover will be.
			class_243 lead = this.method_5968().method_18798().method_18805(20, 0, 20);
			this.strikes.add(new Strike(this.method_5968().method_19538().method_1019(lead),
					new int[]{34}));
		}
	}

	private void tickStrikes(class_3218 level) {
		class_2390 starRing = new class_2390(10475775, 1.4F);
		this.strikes.removeIf(s -> {
			// Pending strikes draw a 14-point ring of radius 2.5 that turns as t falls, plus extra
			// puffs every 6th tick. Returning false keeps them in the list.
			int t = --s.ticks()[0];
			if (t > 0) {
				for (int i = 0; i < 14; i++) {
					double angle = (i / 14.0) * Math.PI * 2 + t * 0.08;
					level.method_65096(starRing, s.at().field_1352 + Math.cos(angle) * 2.5,
							s.at().field_1351 + 0.1, s.at().field_1350 + Math.sin(angle) * 2.5,
							1, 0.0, 0.0, 0.0, 0.0);
				}
				if (t % 6 == 0) {
					level.method_65096(class_2398.field_11207, s.at().field_1352,
							s.at().field_1351 + 0.2, s.at().field_1350, 2, 0.6, 0.0, 0.6, 0.0);
				}
				return false;
			}
			// On landing: a column of 14 puffs 0.6 apart, an extra effect, a sound, then damage.
			for (int i = 0; i < 14; i++) {
				level.method_65096(class_2398.field_11207, s.at().field_1352,
						s.at().field_1351 + i * 0.6, s.at().field_1350,
						3, 0.25, 0.1, 0.25, 0.02);
			}
			level.method_65096(class_2398.field_17909, s.at().field_1352,
					s.at().field_1351 + 0.5, s.at().field_1350, 1, 0.0, 0.0, 0.0, 0.0);
			level.method_43128(null, s.at().field_1352, s.at().field_1351, s.at().field_1350,
					class_3417.field_14896.comp_349(), class_3419.field_15251, 0.8F, 1.6F);
			// The box reaches 2.5 horizontally and 3 vertically. The distance test uses the
			// victim's own y, so only horizontal distance counts against a 2.5 radius (6.25
			// squared). A victim 2 east and 1.8 north gives 4 + 3.24 = 7.24, so it is skipped even
			// though it is inside the box.
			for (class_1309 hit : level.method_8390(class_1309.class,
					new class_238(s.at(), s.at()).method_1009(2.5, 3.0, 2.5),
					e -> e != this && e.method_5805())) {
				if (hit.method_19538().method_1028(s.at().field_1352, hit.method_23318(),
						s.at().field_1350) > 6.25) continue;
				// Zeroing field_6008 before damage lets overlapping strikes in the same tick each
				// apply, instead of the later ones being absorbed.
				hit.field_6008 = 0;
				hit.method_64397(level, this.source(BlueWizards.STARFALL),
						BalrogConfig.get().blueWizardStarfallDamage);
			}
			// Returning true removes the landed strike from the list.
			return true;
		});
	}

	private void blink(class_3218 level, class_1309 target) {
		class_243 from = this.method_19538();
		level.method_65096(class_2398.field_28013, this.method_23317(), this.method_23318() + 1.0,
				this.method_23321(), 60, 1.6, 0.8, 1.6, 0.05);
		level.method_65096(class_2398.field_22246, this.method_23317(), this.method_23318() + 1.0,
				this.method_23321(), 30, 0.5, 0.8, 0.5, 0.02);

		// Frost everything near the point he leaves.
		for (class_1309 victim : level.method_8390(class_1309.class,
				this.method_5829().method_1014(4.0), e -> e != this && e.method_5805())) {
			// Everything within 4 blocks of his box gets a 60-tick effect at amplifier 2 plus
			// frost damage, before he moves.
			victim.method_37222(new class_1293(class_1294.field_5909, 60, 2), this);
			victim.method_64397(level, this.source(BlueWizards.FROST),
					BalrogConfig.get().blueWizardFrostDamage);
		}

		// Up to 24 tries at a random spot 9 to 15 blocks from the target, 2 below to 2 above its
		// height. A try counts only if the teleport succeeds and he can still see the target.
		// Otherwise he is put back at the start, so if all tries fail he stays where he was.
		for (int tries = 0; tries < 24; tries++) {
			double angle = this.method_59922().method_43058() * Math.PI * 2;
			double radius = 9 + this.method_59922().method_43058() * 6;
			double x = target.method_23317() + Math.cos(angle) * radius;
			double z = target.method_23321() + Math.sin(angle) * radius;
			if (this.method_6082(x, target.method_23318() + this.method_59922().method_43048(5) - 2,
					z, true) && this.method_6057(target)) {
				break;
			}
			this.method_5859(from.field_1352, from.field_1351, from.field_1350);
		}
		// The sound and closing particles play at wherever he ended up.
		level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
				class_3417.field_14941, class_3419.field_15251, 1.6F, 0.8F);
		level.method_65096(class_2398.field_22246, this.method_23317(), this.method_23318() + 1.0,
				this.method_23321(), 30, 0.5, 0.8, 0.5, 0.02);
	}

	private void summon(class_3218 level) {
		// The summoned NPCs come from the Middle-earth mod.
		if (!FabricLoader.getInstance().isModLoaded("middle-earth")) return;
		this.cast(30);
		level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
				class_3417.field_15193, class_3419.field_15251, 2.0F, 0.8F);
		// Command source at this level with permission level 4, positioned at the wizard.
		class_2168 summoner = level.method_8503().method_3739().method_9227(level)
				.method_9206(4).method_9217().method_9208(this.method_19538());
		for (int i = 0; i < 2; i++) {
			// Each NPC lands within 3 blocks in x and z at his feet height.
			class_2338 at = this.method_24515().method_10069(
					this.method_59922().method_43048(7) - 3, 0,
					this.method_59922().method_43048(7) - 3);
			// One in three is a warden, the rest zealots.
			String kind = this.method_59922().method_43048(3) == 0 ? "warden" : "zealot";
			level.method_65096(class_2398.field_22246, at.method_10263() + 0.5, at.method_10264() + 1,
					at.method_10260() + 0.5, 30, 0.4, 0.9, 0.4, 0.02);
			level.method_8503().method_3734().method_44252(summoner,
					String.format(Locale.ROOT,
							"summon middle-earth:npc %.1f %d %.1f {InitializationData:{Type:\"%s:ithryn_cult.%s\"}}",
							at.method_10263() + 0.5, at.method_10264(), at.method_10260() + 0.5,
							"valinorentities", kind));
		}
	}

	@Override
	public void method_5773() {
		super.method_5773();
		// Re-equip during the first few ticks if the robes are missing.
		if (!this.method_37908().field_9236 && this.field_6012 < 5
				&& this.method_6118(class_1304.field_6174).method_7960()) {
			this.dress();
		}
	}

	@Override
	public void method_6007() {
		super.method_6007();
		if (this.method_37908().field_9236) {
			// While casting the bound is 1, so this fires every tick; otherwise about one tick in
			// four. The particle sits 0.5 out along the body yaw plus 40 degrees, at height 2.1.
			if (this.field_5974.method_43048(this.isCasting() ? 1 : 4) == 0) {
				class_243 side = this.method_19538()
						.method_1019(class_243.method_1030(0.0F, this.field_6283 + 40.0F).method_1021(0.5))
						.method_1031(0.0, 2.1, 0.0);
				this.method_37908().method_8406(class_2398.field_22246, side.field_1352,
						side.field_1351, side.field_1350, 0.0, 0.02, 0.0);
			}
			if (this.isCasting()) {
				this.method_37908().method_8406(class_2398.field_11215, this.method_23322(1.2),
						this.method_23319() + 0.5, this.method_23325(1.2), 0.0, 0.3, 0.0);
			}
		}
	}

	@Override
	public void method_5837(class_3222 player) {
		super.method_5837(player);
		// Pairs with the removal below so the boss bar shows only to players currently tracking
		// him.
		this.boss.method_14088(player);
	}

	@Override
	public void method_5742(class_3222 player) {
		super.method_5742(player);
		this.boss.method_14089(player);
	}

	@Override
	public boolean method_5974(double distanceSq) {
		return false;
	}

	public boolean method_17326() {
		return true;
	}

	protected boolean method_23734() {
		return false;
	}

	/**
	 * Claims two control flags, so lower-priority goals that need them do not run alongside it. It
	 * stays active while the target is alive.
	 */
	private final class KeepDistanceGoal extends class_1352 {
		private int strafeFlip;

		KeepDistanceGoal() {
			this.method_6265(EnumSet.of(class_1352.class_4134.field_18405,
					class_1352.class_4134.field_18406));
		}

		@Override
		public boolean method_6264() {
			return BlueWizardEntity.this.method_5968() != null
					&& BlueWizardEntity.this.method_5968().method_5805();
		}

		@Override
		public boolean method_38846() {
			return true;
		}

		@Override
		public void method_6268() {
			class_1309 target = BlueWizardEntity.this.method_5968();
			if (target == null) return;
			BlueWizardEntity.this.method_5988().method_6226(target, 30.0F, 30.0F);
			double distance = BlueWizardEntity.this.method_5739(target);
			// Counts 1 to 80, then jumps to -80 and climbs back, so the strafe side flips roughly
			// every 80 ticks.
			if (++this.strafeFlip > 80) this.strafeFlip = -80;

			// Close in when far or out of sight; otherwise back off or strafe.
			if (distance > 18.0 || !BlueWizardEntity.this.method_6057(target)) {
				BlueWizardEntity.this.method_5942().method_6335(target, 1.0);
			} else if (distance < 9.0) {
				// Picks a point 6 blocks straight away from the target and walks there slightly
				// faster.
				class_243 retreat = BlueWizardEntity.this.method_19538().method_1019(
						BlueWizardEntity.this.method_19538().method_1020(target.method_19538())
								.method_1029().method_1021(6.0));
				BlueWizardEntity.this.method_5942().method_6337(retreat.field_1352, retreat.field_1351,
						retreat.field_1350, 1.15);
			} else {
				// Stopping navigation first keeps a leftover path from overriding the sideways
				// strafe input.
				BlueWizardEntity.this.method_5942().method_6340();
				BlueWizardEntity.this.method_5962().method_6243(0.0F, this.strafeFlip > 0 ? 0.5F : -0.5F);
			}
		}
	}
}
