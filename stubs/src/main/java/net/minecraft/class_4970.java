/* Stand-in for Minecraft's AbstractBlock (block/AbstractBlock). */
package net.minecraft;

public class class_4970 {
    protected class_4970() { this(class_4970.class_2251.method_9637()); }
    public class_4970(class_4970.class_2251 settings) { this.settings = settings; }
    protected final class_4970.class_2251 settings;
    /** The item placed as this block, as BlockItem records it; air when it has none. */
    public class_1792 method_8389() { return class_1747.itemOf((class_2248) this); }
    protected void method_19286(class_1937 world, class_2680 state, class_3965 hit, class_1676 projectile) { }
    protected class_265 method_26159(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return method_9549(state, world, pos, context); }
    protected com.mojang.serialization.MapCodec<? extends class_2248> method_53969() { return null; }
    public static <B extends class_2248> com.mojang.serialization.MapCodec<B> method_54094(java.util.function.Function<class_4970.class_2251, B> factory) {
        return com.mojang.serialization.MapCodec.unit(() -> factory.apply(class_4970.class_2251.method_9637()));
    }
    protected static <B extends class_2248> com.mojang.serialization.codecs.RecordCodecBuilder<B, class_4970.class_2251> method_54096() { return com.mojang.serialization.codecs.RecordCodecBuilder.of(block -> ((class_4970) block).settings, com.mojang.serialization.MapCodec.unit(class_4970.class_2251::method_9637)); }
    protected class_1269 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) { return class_1269.field_52423; }
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) { return class_1269.field_5811; }
    public String method_63499() {
        class_2960 id = class_7923.field_41175.method_10221((class_2248) this);
        return id == null ? "block.unregistered" : "block." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }
    /** The key of the block's loot table, blocks/<its id>; none when it drops nothing. */
    public final java.util.Optional<class_5321<class_52>> method_26162() {
        class_2960 id = class_7923.field_41175.method_10221((class_2248) this);
        return settings.dropsNothing ? java.util.Optional.empty() : java.util.Optional.of(class_5321.method_29179(class_7924.field_50079, class_2960.method_60655(id.method_12836(), "blocks/" + id.method_12832())));
    }
    protected boolean method_9498(class_2680 state) { return false; }
    protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) { }
    protected boolean method_9526(class_2680 state) { return false; }
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return class_259.method_1077(); }
    protected boolean method_9542(class_2680 state) { return settings.randomTicks; }
    protected class_3610 method_9545(class_2680 state) { return class_3610.EMPTY; }
    protected void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) { }
    /** An entity inside the block, with the handler that gathers what blocks do to it. */
    protected void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity, class_10774 handler) { method_9548(state, world, pos, entity); }
    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return settings.collidable ? method_9530(state, world, pos, context) : class_259.method_1073();
    }
    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) { return true; }
    protected class_2680 method_9559(class_2680 state, class_4538 world, class_10225 tickView, class_2338 pos, class_2350 direction, class_2338 neighborPos, class_2680 neighborState, class_5819 random) { return state; }
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) { return state; }
    protected int method_9572(class_2680 state, class_1937 world, class_2338 pos) { return 0; }
    protected float method_9575(class_2680 state, class_1922 world, class_2338 pos) { return 1; }
    protected boolean method_9579(class_2680 state) { return false; }
    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) { }
    /** The redstone power the block gives toward the side (seen from the neighbour on that side). */
    protected int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) { return 0; }
    protected boolean method_9506(class_2680 state) { return false; }
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) { return state; }
    protected class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }
    protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_9904 wireOrientation, boolean notify) { }
    protected void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) { }
    protected void method_66388(class_2680 state, class_3218 world, class_2338 pos, boolean moved) { }
    /** Replaceable blocks give way to any other block placed into them. */
    protected boolean method_9616(class_2680 state, class_1750 context) {
        return settings.replaceable && (context.method_8041().method_7960() || context.method_8041().method_7909() != method_8389());
    }
    public enum class_2250 {
        field_10657;
    }
    public static class class_2251 implements Cloneable {
        java.util.function.ToIntFunction<class_2680> luminance = state -> 0;
        float hardness;
        float resistance;
        boolean collidable = true;
        boolean randomTicks;
        boolean replaceable;
        boolean opaque = true;
        boolean burnable;
        boolean dropsNothing;
        boolean toolRequired;
        class_2498 sounds;
        class_3620 mapColor;
        class_3619 pistonBehavior;
        class_5321<class_2248> registryKey;

        protected class_2251() { }
        class_4970.class_2251 copy() {
            try {
                return (class_4970.class_2251) clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
        public class_4970.class_2251 method_22488() { opaque = false; return this; }
        /**
         * These four take a predicate and keep nothing, so every block answers alike; Minecraft's
         * settings store each predicate for the state to ask later.
         */
        public class_4970.class_2251 method_26235(class_4970.class_4972 predicate) { return this; }
        public class_4970.class_2251 method_26236(class_4970.class_4973 predicate) { return this; }
        public class_4970.class_2251 method_26243(class_4970.class_4973 predicate) { return this; }
        public class_4970.class_2251 method_26245(class_4970.class_4973 predicate) { return this; }
        public class_4970.class_2251 method_29292() { toolRequired = true; return this; }
        public class_4970.class_2251 method_31710(class_3620 color) { mapColor = color; return this; }
        public class_4970.class_2251 method_42327() { dropsNothing = true; return this; }
        /**
         * The offset type is dropped, where Minecraft's settings turn it into a model offset that
         * depends on position.
         */
        public class_4970.class_2251 method_49229(class_4970.class_2250 offset) { return this; }
        public class_4970.class_2251 method_50012(class_3619 behavior) { pistonBehavior = behavior; return this; }
        public class_4970.class_2251 method_50013() { burnable = true; return this; }
        /**
         * These two return the settings with nothing recorded, unlike Minecraft's builder calls,
         * which each set a field.
         */
        public class_4970.class_2251 method_51369() { return this; }
        public class_4970.class_2251 method_51370() { return this; }
        public class_4970.class_2251 method_51371() { replaceable = true; return this; }
        public class_4970.class_2251 method_63500(class_5321<class_2248> key) { registryKey = key; return this; }
        public class_4970.class_2251 method_9618() { return method_9629(0, 0); }
        public class_4970.class_2251 method_9626(class_2498 group) { sounds = group; return this; }
        public class_4970.class_2251 method_9629(float hardness, float resistance) { this.hardness = hardness; this.resistance = resistance; return this; }
        /**
         * Clones every field, the registry key too; Minecraft's copy takes its fields one by one
         * and leaves the key for the new block to set.
         */
        public static class_4970.class_2251 method_9630(class_4970 block) { return block.settings.copy(); }
        public class_4970.class_2251 method_9631(java.util.function.ToIntFunction<class_2680> luminance) { this.luminance = luminance; return this; }
        public class_4970.class_2251 method_9632(float strength) { return method_9629(strength, strength); }
        public class_4970.class_2251 method_9634() { collidable = false; opaque = false; return this; }
        public static class_4970.class_2251 method_9637() { return new class_4970.class_2251(); }
        public class_4970.class_2251 method_9640() { randomTicks = true; return this; }
    }
    public static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, java.util.Map<class_2769<?>, Comparable<?>> entries) { super(block, entries); }
        private class_2680 self() { return (class_2680) this; }
        public boolean method_26164(class_6862<class_2248> tag) {
            class_6880.class_6883<class_2248> ref = ((class_2370<class_2248>) class_7923.field_41175).reference(owner);
            return ref != null && ref.method_40220(tag);
        }
        public boolean method_26166(class_1750 context) { return owner.method_9616(self(), context); }
        public boolean method_26184(class_4538 world, class_2338 pos) { return owner.method_9558(self(), world, pos); }
        public class_2680 method_26186(class_2470 rotation) { return owner.method_9598(self(), rotation); }
        /** The state as a mirrored structure places it. */
        public class_2680 mirror(class_2415 mirror) { return owner.method_9569(self(), mirror); }
        /** The shape the player's aim outlines. */
        public class_265 outlineShape(class_1922 world, class_2338 pos) { return owner.method_9530(self(), world, pos, class_3726.absent()); }
        public int method_26193() { return owner.settings.opaque ? 15 : 0; }
        public void method_26199(class_3218 world, class_2338 pos, class_5819 random) { owner.method_9514(self(), world, pos, random); }
        public class_2248 method_26204() { return owner; }
        public int method_26195(class_1922 world, class_2338 pos, class_2350 direction) { return owner.method_9524(self(), world, pos, direction); }
        public boolean method_26219() { return owner.method_9506(self()); }
        /**
         * The side is ignored and the whole outline must be one full cube, so a bottom slab fails
         * for its bottom face here, though Minecraft passes it because it tests only the face on
         * the given side.
         */
        public boolean method_26206(class_1922 world, class_2338 pos, class_2350 direction) { return method_26234(world, pos); }
        public float method_26214(class_1922 world, class_2338 pos) { return owner.settings.hardness; }
        /**
         * Only this one block counts as air; Minecraft reads an air flag from the settings, which
         * cave air and void air set too.
         */
        public boolean method_26215() { return owner == class_2246.field_10124; }
        public boolean method_29291() { return owner.settings.toolRequired; }
        public class_265 method_26220(class_1922 world, class_2338 pos) { return owner.method_9549(self(), world, pos, class_3726.absent()); }
        /**
         * Always the zero vector, since offset types are dropped; in Minecraft, blocks with an
         * offset type, such as grass, shift by position.
         */
        public class_243 method_26226(class_2338 pos) { return class_243.field_1353; }
        public class_3610 method_26227() { return owner.method_9545(self()); }
        public boolean method_26229() { return owner.method_9542(self()); }
        /**
         * Only a shape of exactly one box covering the unit cube counts, so a cube built from two
         * boxes fails here though Minecraft's whole-shape test passes it, and the outline shape is
         * used where Minecraft tests the collision shape.
         */
        public boolean method_26234(class_1922 world, class_2338 pos) {
            java.util.List<class_238> boxes = owner.method_9530(self(), world, pos, class_3726.absent()).method_1090();
            if (boxes.size() != 1) return false;
            class_238 b = boxes.get(0);
            return b.field_1323 <= 0 && b.field_1322 <= 0 && b.field_1321 <= 0 && b.field_1320 >= 1 && b.field_1325 >= 1 && b.field_1324 >= 1;
        }
        public boolean method_27852(class_2248 block) { return owner == block; }
        public boolean method_45474() { return owner.settings.replaceable; }
        public boolean method_51366() { return owner.settings.collidable && !method_26215(); }
        public boolean method_51367() { return owner.settings.collidable && !method_26215(); }
        public class_1269 method_55781(class_1937 world, class_1657 player, class_3965 hit) { return owner.method_55766(self(), world, hit.method_17777(), player, hit); }
        /** The block light this state gives off. */
        public int luminance() { return owner.settings.luminance.applyAsInt(self()); }
        public boolean randomlyTicks() { return owner.method_9542(self()); }
        /** What a comparator reading this block gets: its comparator output, or 0 when it gives none. */
        public int comparatorOutput(class_1937 world, class_2338 pos) { return owner.method_9498(self()) ? owner.method_9572(self(), world, pos) : 0; }
    }
    public interface class_4972 {
        boolean test(class_2680 state, class_1922 world, class_2338 pos, class_1299<?> type);
    }
    public interface class_4973 {
        boolean test(class_2680 state, class_1922 world, class_2338 pos);
    }
}
