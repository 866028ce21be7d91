/* Stand-in for Minecraft's Entity (entity/Entity): position, motion, rotation, riding, fire, tags, saving through views. */
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class class_1297 implements class_5568, class_7265, class_1275, class_9015, net.fabricmc.fabric.api.attachment.v1.AttachmentTarget {
    private final class_1299<?> type;
    private class_1937 world;
    private java.util.UUID uuid = java.util.UUID.randomUUID();
    private double x, y, z;
    private float yaw, pitch;
    private class_243 velocity = class_243.field_1353;
    private boolean onGround;
    private int fireTicks;
    private class_1297.class_5529 removalReason;
    private class_1297 vehicle;
    private final List<class_1297> passengers = new ArrayList<>();
    private final Set<String> commandTags = new HashSet<>();
    private class_2561 customName;
    private boolean sneaking;
    private boolean sprinting;
    private boolean noGravity;

    public boolean field_5960;
    public class_5819 field_5974 = class_5819.create();
    public boolean field_5976;
    public float field_5982;
    public double field_5989;
    public boolean field_6007;
    public int field_6008;
    public class_2945 field_6011;
    public int field_6012;
    public float field_6017;
    public double field_6036;
    public boolean field_6037;
    public double field_6038;

    protected class_1297() { this(null, null); }
    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        method_5693(builder);
        this.field_6011 = builder.build();
    }

    @Override public java.util.UUID method_5667() { return uuid; }
    public class_1299<?> method_5864() { return type; }
    public void setUuid(java.util.UUID uuid) { this.uuid = uuid; }
    /** Called once the world takes the entity in. */
    public void onAddedToWorld(class_1937 world) { this.world = world; }

    // ---- naming
    @Override public class_2561 method_5476() { return customName != null ? customName : method_5477(); }
    @Override public class_2561 method_5477() { return type != null ? type.method_5897() : class_2561.method_43470(getClass().getSimpleName()); }
    @Override public boolean method_16914() { return customName != null; }
    public void method_5665(class_2561 name) { customName = name; }
    public java.util.Set<String> method_5752() { return commandTags; }

    // ---- position and shape
    public class_4048 dimensions() { return type != null ? type.dimensions() : new class_4048(0.6f, 1.8f); }
    @Override public class_238 method_5829() {
        double w = method_17681() / 2.0;
        return new class_238(x - w, y, z - w, x + w, y + method_17682(), z + w);
    }
    public float method_17681() { return dimensions().width(); }
    public float method_17682() { return dimensions().comp_2186(); }
    @Override public class_243 method_19538() { return new class_243(x, y, z); }
    @Override public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23319() { return y + method_17682() * field_5974.method_43058(); }
    public double method_23320() { return y + method_5751(); }
    public double method_23321() { return z; }
    public double method_23322(double widthScale) { return x + method_17681() * (2 * field_5974.method_43058() - 1) * widthScale; }
    public double method_23323(double heightScale) { return y + method_17682() * heightScale; }
    public double method_23325(double widthScale) { return z + method_17681() * (2 * field_5974.method_43058() - 1) * widthScale; }
    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
    public void method_24203(double x, double y, double z) { method_5814(x, y, z); }
    public void method_5859(double x, double y, double z) { method_5814(x, y, z); }
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        method_5710(yaw, pitch);
    }
    public boolean method_48105(class_3218 target, double x, double y, double z, java.util.Set<class_2709> flags, float yaw, float pitch, boolean resetCamera) {
        // The same object moves into the other world here, and the flags and resetCamera are
        // ignored; the game's cross-world teleport makes a new copy of the entity there and treats
        // flagged coordinates as relative.
        if (target != world && world != null) {
            method_31472();
            removalReason = null;
            target.method_8649(this);
        }
        method_5808(x, y, z, yaw, pitch);
        return true;
    }
    public class_1923 method_31476() { return new class_1923(method_24515()); }
    public class_243 method_33571() { return new class_243(x, method_23320(), z); }
    public float method_5751() { return method_17682() * 0.85f; }
    public double method_5707(class_243 v) { return v.method_1028(x, y, z); }
    public double method_5858(class_1297 other) { return method_5707(other.method_19538()); }
    public float method_5739(class_1297 other) { return (float) Math.sqrt(method_5858(other)); }

    // ---- rotation
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void setPitch(float pitch) { this.pitch = pitch; }
    /**
     * Pitch is only wrapped here; the game's pitch setter also clamps it to between -90 and 90.
     */
    public void method_5710(float yaw, float pitch) {
        this.yaw = yaw % 360.0f;
        this.pitch = pitch % 360.0f;
    }
    public void method_5636(float bodyYaw) { }
    public void method_5847(float headYaw) { }
    public class_243 method_5720() { return class_243.method_1030(pitch, yaw); }
    /**
     * tickDelta is ignored by both getters; the game blends from last tick's angle to the current
     * one.
     */
    public float method_61414(float tickDelta) { return pitch; }
    public float method_61415(float tickDelta) { return yaw; }

    // ---- motion
    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 v) { velocity = v; }
    public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); }
    public void method_5762(double x, double y, double z) {
        velocity = velocity.method_1031(x, y, z);
        field_6007 = true;
    }
    public boolean method_24828() { return onGround; }
    public void method_24830(boolean value) { onGround = value; }
    public boolean hasNoGravity() { return noGravity; }
    public void setNoGravity(boolean value) { noGravity = value; }
    /** Moves by the velocity; solid blocks stop a fall, and plain gravity pulls down off the ground. */
    protected void moveByVelocity() {
        if (world == null || world.field_9236) return; // a client copy is placed where the server says
        field_6038 = x;
        field_5989 = z;
        double ny = y + velocity.field_1351;
        // Only the one block under the destination is checked, and nothing stops sideways motion;
        // the game sweeps the whole box against every block shape in its path.
        class_2338 below = class_2338.method_49637(x + velocity.field_1352, ny - 0.001, z + velocity.field_1350);
        boolean solidBelow = !world.method_8320(below).method_26220(world, below).method_1110();
        if (velocity.field_1351 <= 0 && solidBelow && ny <= below.method_10264() + 1) {
            ny = below.method_10264() + 1;
            if (!onGround && field_6017 > 0) {
                world.method_8320(below).method_26204().method_9554(world, world.method_8320(below), below, this, field_6017);
            }
            onGround = true;
            field_6017 = 0;
            velocity = new class_243(velocity.field_1352, 0, velocity.field_1350);
        } else {
            onGround = false;
            if (velocity.field_1351 < 0) field_6017 -= (float) velocity.field_1351;
        }
        method_5814(x + velocity.field_1352, ny, z + velocity.field_1350);
        if (!noGravity && !onGround) velocity = velocity.method_1031(0, -0.08, 0).method_18805(0.98, 0.98, 0.98);
        else if (onGround) velocity = velocity.method_18805(0.6, 1, 0.6);
        class_2338 at = method_24515();
        world.method_8320(at).method_26204().method_9548(world.method_8320(at), world, at, this, new class_10774());
        if (onGround) world.method_8320(below).method_26204().method_9591(world, below, world.method_8320(below), this);
    }

    // ---- life
    /** A plain entity only ages and burns; the kinds that move (living ones, dropped items, projectiles) move in their own ticks. */
    public void method_5773() { baseTick(); }
    /** Ages the entity and burns it while on fire. */
    protected void baseTick() {
        field_6012++;
        // Water, rain and lava are not checked here; in the game water and rain put the fire out,
        // and lava skips this one-point burn.
        if (fireTicks > 0) {
            if (method_5753()) {
                fireTicks = Math.max(0, fireTicks - 4);
            } else {
                if (fireTicks % 20 == 0 && world instanceof class_3218 sw) method_64397(sw, method_48923().onFire(), 1.0f);
                fireTicks--;
            }
        }
    }
    public boolean method_5805() { return !method_31481(); }
    /** Whether a flying projectile stops at this entity: not for plain entities (items, orbs, other projectiles). */
    public boolean canBeHitByProjectile() { return false; }
    @Override public boolean method_31481() { return removalReason != null; }
    public class_1297.class_5529 removalReason() { return removalReason; }
    public void method_31472() { method_5650(class_1297.class_5529.DISCARDED); }
    public void method_5650(class_1297.class_5529 reason) {
        if (removalReason == null) removalReason = reason;
        method_5772();
        if (vehicle != null) method_5848();
    }
    @Override public class_1937 method_37908() { return world; }
    public class_5455 method_56673() { return method_37908().method_30349(); }
    public class_5819 method_59922() { return field_5974; }
    public class_8109 method_48923() { return world != null ? world.method_48963() : new class_8109(); }
    public class_3419 method_5634() { return class_3419.NEUTRAL; }
    public void method_5783(class_3414 sound, float volume, float pitch) {
        if (world != null) world.method_43128(null, x, y, z, sound, method_5634(), volume, pitch);
    }
    protected void method_5712(class_2338 pos, class_2680 state) { }
    public void method_32876(class_6880<class_5712> event) { if (world != null) world.method_33596(this, event, method_24515()); }
    public void method_5711(byte status) { }
    public void method_38785() { }
    public boolean method_5715() { return sneaking; }
    public void setSneaking(boolean value) { sneaking = value; }
    public boolean method_5624() { return sprinting; }
    public void setSprinting(boolean value) { sprinting = value; }
    public boolean method_7325() { return false; }
    public boolean method_5810() { return true; }
    /**
     * Tests the fluid at the feet block only; the game measures how far fluid reaches into the
     * bounding box each tick.
     */
    public boolean method_5799() { return world != null && world.method_8316(method_24515()).method_15767(class_3486.field_15517); }
    public boolean method_5722(class_1297 other) { return method_61416(other); }
    protected boolean method_61416(class_1297 other) { return false; }
    public boolean method_48155() { return false; }
    public class_1799 method_59958() { return null; }
    public boolean method_64397(class_3218 world, class_1282 source, float amount) { return false; }
    public boolean method_64420(class_1282 source, float amount) { return world instanceof class_3218 sw && method_64397(sw, source, amount); }
    public boolean method_5747(double fallDistance, float damagePerDistance, class_1282 source) { return false; }
    /**
     * Scales velocity at once; the game keeps the multiplier and applies it on the next move.
     */
    public void method_5844(class_2680 state, class_243 multiplier) { velocity = velocity.method_18805(multiplier.field_1352, multiplier.field_1351, multiplier.field_1350); }
    /** Drops a stack as an item entity where the entity stands. */
    public class_1542 method_5775(class_3218 world, class_1799 stack) {
        if (stack.method_7960()) return null;
        // No pickup delay is set here, unlike the game's drop, which gives the item its default
        // delay.
        class_1542 item = new class_1542(world, x, y, z, stack);
        world.method_8649(item);
        return item;
    }
    public void method_5837(class_3222 player) { }
    public void method_5742(class_3222 player) { }
    public class_1297 method_61275(class_5454 target) {
        method_48105(target.world(), target.pos().field_1352, target.pos().field_1351, target.pos().field_1350, java.util.Set.of(), yaw, pitch, false);
        return this;
    }

    // ---- fire
    public void method_5639(float seconds) { if (!method_5753()) fireTicks = Math.max(fireTicks, (int) (seconds * 20)); }
    public void method_5646() { fireTicks = 0; }
    public boolean isOnFire() { return fireTicks > 0; }
    public int fireTicks() { return fireTicks; }
    public boolean method_5753() { return type != null && type.fireImmune(); }

    // ---- riding
    public boolean method_5804(class_1297 vehicle) { return method_5873(vehicle, false); }
    public boolean method_5873(class_1297 vehicle, boolean force) {
        // Riding one's own passenger chain is not refused here, as the game does by walking up
        // from the new vehicle.
        if (vehicle == this || vehicle == this.vehicle) return false;
        if (!force && !vehicle.method_5818(this)) return false;
        if (this.vehicle != null) method_5848();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }
    public void method_5848() {
        if (vehicle == null) return;
        class_1297 old = vehicle;
        vehicle = null;
        old.passengers.remove(this);
    }
    public void method_5772() { for (class_1297 p : new ArrayList<>(passengers)) p.method_5848(); }
    protected boolean method_5818(class_1297 passenger) { return passengers.isEmpty(); }
    public boolean method_5765() { return vehicle != null; }
    public class_1297 method_5854() { return vehicle; }
    public boolean method_5782() { return !passengers.isEmpty(); }
    public boolean method_5626(class_1297 passenger) { return passengers.contains(passenger); }
    public java.util.List<class_1297> method_5685() { return List.copyOf(passengers); }
    public class_1297 method_31483() { return passengers.isEmpty() ? null : passengers.get(0); }
    public java.lang.Iterable<class_1297> method_5736() {
        List<class_1297> all = new ArrayList<>();
        for (class_1297 p : passengers) {
            all.add(p);
            p.method_5736().forEach(all::add);
        }
        return all;
    }
    public class_1297 method_5668() { return vehicle == null ? this : vehicle.method_5668(); }
    public class_1309 method_5642() { return null; }
    public void method_5644(class_1297 passenger) { }
    public class_243 method_24829(class_1309 passenger) { return new class_243(x, method_5829().field_1325, z); }
    /**
     * Every passenger gets the same point at the top; the game takes per-passenger attachment
     * points from the entity's dimensions.
     */
    protected class_243 method_52533(class_1297 passenger, class_4048 dimensions, float scale) { return new class_243(0, dimensions.comp_2186(), 0); }
    /** Places a passenger where method_52533 says (an offset already turned with the vehicle). */
    protected void method_5865(class_1297 passenger, class_1297.class_4738 updater) {
        class_243 offset = method_52533(passenger, dimensions(), 1.0f);
        updater.accept(passenger, x + offset.field_1352, y + offset.field_1351, z + offset.field_1350);
    }
    /** Runs a ridden tick: the entity ticks, then each passenger sits where it puts it and ticks without motion of its own. */
    public void tickRiding() {
        method_5773();
        for (class_1297 p : new ArrayList<>(passengers)) {
            method_5865(p, class_1297::method_5814);
            p.velocity = class_243.field_1353;
            p.tickRiding();
        }
    }

    // ---- data and saving
    protected void method_5693(class_2945.class_9222 builder) { }
    protected void method_5652(class_11372 view) { }
    protected void method_5749(class_11368 view) { }
    /** Saves the entity as the game does: the common fields, then the entity's own data. */
    public class_2487 save() {
        class_2487 nbt = new class_2487();
        class_11372 view = class_11372.of(nbt);
        // The UUID is written as text, Pos as floored whole numbers and only yaw of the rotation;
        // the game stores an int-array UUID, exact double coordinates and both angles, and load()
        // here never reads Pos back.
        view.method_71469("UUID", uuid.toString());
        view.method_71473("Pos", new int[] {(int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)});
        view.method_71464("Rotation", yaw);
        view.method_71465("Fire", fireTicks);
        nbt.put("Tags", new ArrayList<>(commandTags));
        method_5652(view);
        return nbt;
    }
    /** Loads what save() wrote, or summon data: the common fields, then the entity's own data. */
    public void load(class_2487 nbt) {
        class_11368 view = class_11368.of(nbt);
        view.method_71441("UUID").ifPresent(s -> uuid = java.util.UUID.fromString(s));
        yaw = view.method_71423("Rotation", yaw);
        fireTicks = view.method_71424("Fire", fireTicks);
        if (nbt.get("Tags") instanceof List<?> tags) for (Object t : tags) commandTags.add(String.valueOf(t));
        method_5749(view);
    }

    @Override public String toString() { return getClass().getSimpleName() + "['" + method_5476().getString() + "' " + String.format("%.1f, %.1f, %.1f", x, y, z) + "]"; }

    public interface class_4738 {
        void accept(class_1297 entity, double x, double y, double z);
    }
    public enum class_5529 {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION
    }
}
