/*
 * Defines the war variant of the mumak, which adds heavier attributes, stricter spawn rules, a
 * fixed archer crew and caravan membership on top of MumakEntity. Spawning runs checkWarSpawnRules
 * and then method_5943, which fits the howdah and seats the archers. Each tick, method_5958 drops
 * targets it may not keep in peaceful and then calls HaradAllegiance.rally. The caravanLeader UUID
 * is the state shared through CaravanMember with FollowCaravanGoal, and it is saved under the
 * CaravanLeader key.
 */
package com.seldevo.harad.mumak;

import com.seldevo.BalrogConfig;
import com.seldevo.harad.haradrim.CaravanMember;
import com.seldevo.harad.haradrim.FollowCaravanGoal;

import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1266;
import net.minecraft.class_1267;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_4844;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/**
 * The same beast with a howdah on its back, crewed by Haradrim archers.
 *
 * <p>In peaceful difficulty it picks no fights of its own and only answers
 * whoever hurts it.
 */
public class WarMumakEntity extends MumakEntity implements CaravanMember {
	/**
	 * Null when the mumak belongs to no caravan.
	 */
	@Nullable
	private UUID caravanLeader;

	public WarMumakEntity(class_1299<? extends WarMumakEntity> type, class_1937 world) {
		super(type, world);
		this.field_6194 = 40;
	}

	public static class_5132.class_5133 createWarAttributes() {
		// Starts from the herd mumak's attribute builder and overrides three base values, so any
		// attribute not named here keeps its herd value.
		return createAttributes()
			.method_26868(class_5134.field_23716, 240.0)
			.method_26868(class_5134.field_23721, 16.0)
			.method_26868(class_5134.field_23717, 40.0);
	}

	/**
	 * A quarter as likely as a herd mumak to be found under open sky, and when
	 * spawning naturally also held to the configured Haradrim spawn percent.
	 */
	public static boolean checkWarSpawnRules(
		class_1299<? extends class_1308> type,
		class_1936 world,
		class_3730 spawnReason,
		class_2338 pos,
		class_5819 random
	) {
		// These two spawn reasons skip every check below, so a war mumak spawned this way appears
		// whatever the difficulty, sky or chance.
		if (spawnReason == class_3730.field_16469 || spawnReason == class_3730.field_16465) {
			return true;
		}
		// Each clause must pass in order: not peaceful, open sky at pos, a 1-in-4 roll, for
		// natural spawns a method_43048(100) roll below haradrimSpawnPercent, and then the herd
		// rules. With a percent of 30, a natural spawn passes both rolls 1/4 × 30/100 = 7.5% of
		// the time. A percent of 0 blocks natural spawns, and 100 or more lets every one through
		// that roll.
		return world.method_8407() != class_1267.field_5801
			&& world.method_8311(pos)
			&& random.method_43048(4) == 0
			&& (spawnReason != class_3730.field_16459
				|| random.method_43048(100) < BalrogConfig.get().haradrimSpawnPercent)
			&& checkMumakSpawnRules(type, world, spawnReason, pos, random);
	}

	@Override
	public boolean isWar() {
		return true;
	}

	@Override
	protected void method_5959() {
		// Lower numbers win when goals compete, so charging and goring come before following the
		// caravan, which in turn comes before the goals at 6 to 8.
		field_6201.method_6277(0, new class_1347(this));
		field_6201.method_6277(1, new MumakEntity.ChargeGoal(this));
		field_6201.method_6277(2, new MumakEntity.GoreGoal(this));
		// Stays with its caravan before wandering off.
		field_6201.method_6277(5, new FollowCaravanGoal(this, 1.0, 6.0F, 10.0F));
		field_6201.method_6277(6, new class_1394(this, 0.7));
		field_6201.method_6277(7, new class_1361(this, class_1657.class, 16.0F));
		field_6201.method_6277(8, new class_1376(this));
		// Target selection first answers whoever hurt it and then seeks any living entity that
		// HaradAllegiance calls a foe. The predicate re-reads the difficulty on each check, so
		// switching to peaceful stops new foe targeting at once.
		field_6185.method_6277(1, new class_1399(this).method_6318());
		field_6185.method_6277(2, new class_1400<>(this, class_1309.class, true,
			(entity, world) -> !peaceful(world)
				&& HaradAllegiance.isFoe(entity)
		));
	}

	static boolean peaceful(class_1937 world) {
		return world.method_8407() == class_1267.field_5801;
	}

	@Override
	protected void method_5958(class_3218 world) {
		super.method_5958(world);
		// In peaceful, any target other than the entity that last hurt it is dropped. A foe picked
		// up before the difficulty changed is let go, while a retaliation target is kept.
		if (peaceful(world) && method_5968() != null && method_6065() != method_5968()) {
			method_5980(null);
		}
		// Runs on every tick after the target check, whatever the difficulty.
		HaradAllegiance.rally(this);
	}

	@Override
	protected boolean sparesWhenTrampling(class_1309 target) {
		// The choice of whom trampling passes over is left wholly to HaradAllegiance.
		return HaradAllegiance.spares(this, target);
	}

	/**
	 * No food tames or breeds this one.
	 */
	@Override
	public boolean method_6481(class_1799 stack) {
		return false;
	}

	public boolean method_5931() {
		return false;
	}

	@Override
	protected boolean method_61416(class_1297 entity) {
		// Haradrim always pass this check, and anything else falls back to the herd mumak's rule.
		return HaradAllegiance.isHaradrim(entity) || super.method_61416(entity);
	}

	protected boolean method_23734() {
		return false;
	}

	// Never despawns while in a caravan, named, or carrying a player.
	public boolean method_5974(double distanceSquared) {
		// Caravan membership is checked first and wins over the name and rider checks below.
		if (CaravanMember.leaderOf(this) != null) {
			return false;
		}
		// Outside a caravan it may despawn only when it is unnamed and carries no player.
		// Non-player passengers, such as its own archers, do not stop it.
		return !method_16914() && this.method_5685().stream().noneMatch(passenger -> passenger instanceof class_1657);
	}

	@Override
	@Nullable
	public UUID caravanLeader() {
		return caravanLeader;
	}

	@Override
	public void setCaravanLeader(@Nullable UUID leader) {
		caravanLeader = leader;
	}

	@Override
	protected void method_5652(class_11372 output) {
		super.method_5652(output);
		output.method_71477("CaravanLeader", class_4844.field_25122, caravanLeader);
	}

	@Override
	protected void method_5749(class_11368 input) {
		super.method_5749(input);
		// A missing entry becomes null, which leaves the mumak outside any caravan.
		caravanLeader = input.method_71426("CaravanLeader", class_4844.field_25122).orElse(null);
	}

	@Override
	@Nullable
	public class_1315 method_5943(
		class_5425 world,
		class_1266 difficulty,
		class_3730 spawnReason,
		@Nullable class_1315 entityData
	) {
		// The parent runs first, so its setup is in place before the war fittings are switched on
		// and the crew boards.
		entityData = super.method_5943(world, difficulty, spawnReason, entityData);
		setHowdah(true);
		setBarding(true);
		setPainted(true);
		// Two or three archers ride along in the howdah.
		int crew = 2 + this.field_5974.method_43048(2);
		for (int i = 0; i < crew; i++) {
			var driver = HaradMobs.HARADRIM_ARCHER.method_5883(
				world.method_8410(), class_3730.field_16460);
			// A rider that fails to be created is skipped, so the howdah can end up with fewer
			// archers than crew.
			if (driver != null) {
				// Each archer is placed at the mumak's position and yaw before its own setup runs,
				// and is then made to ride. It is given null entity data, so it does not share the
				// mumak's data.
				driver.method_5808(this.method_23317(), this.method_23318(), this.method_23321(), this.method_36454(), 0.0F);
				driver.method_5943(world, difficulty, class_3730.field_16460, null);
				driver.method_5873(this, true);
			}
		}
		return entityData;
	}
}
