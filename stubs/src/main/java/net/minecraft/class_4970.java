/* Stand-in for Minecraft's AbstractBlock (block/AbstractBlock). */
package net.minecraft;

public class class_4970 {
    protected class_4970() { this(class_4970.class_2251.method_9637()); }
    public class_4970(class_4970.class_2251 settings) { this.settings = settings; }
    protected final class_4970.class_2251 settings;
    public class_1792 method_8389() { return null; }
    protected void method_19286(class_1937 a0, class_2680 a1, class_3965 a2, class_1676 a3) { }
    protected class_265 method_26159(class_2680 a0, class_1922 a1, class_2338 a2, class_3726 a3) { return null; }
    protected com.mojang.serialization.MapCodec<? extends class_2248> method_53969() { return null; }
    public static <B extends class_2248> com.mojang.serialization.MapCodec<B> method_54094(java.util.function.Function<class_4970.class_2251, B> factory) { return null; }
    protected static <B extends class_2248> com.mojang.serialization.codecs.RecordCodecBuilder<B, class_4970.class_2251> method_54096() { return com.mojang.serialization.codecs.RecordCodecBuilder.of(block -> ((class_4970) block).settings, com.mojang.serialization.MapCodec.unit(class_4970.class_2251::method_9637)); }
    protected class_1269 method_55765(class_1799 a0, class_2680 a1, class_1937 a2, class_2338 a3, class_1657 a4, class_1268 a5, class_3965 a6) { return null; }
    protected class_1269 method_55766(class_2680 a0, class_1937 a1, class_2338 a2, class_1657 a3, class_3965 a4) { return null; }
    public java.lang.String method_63499() { return null; }
    protected boolean method_9498(class_2680 a0) { return false; }
    protected void method_9514(class_2680 a0, class_3218 a1, class_2338 a2, class_5819 a3) { }
    protected boolean method_9526(class_2680 a0) { return false; }
    protected class_265 method_9530(class_2680 a0, class_1922 a1, class_2338 a2, class_3726 a3) { return null; }
    protected boolean method_9542(class_2680 a0) { return false; }
    protected class_3610 method_9545(class_2680 a0) { return null; }
    protected void method_9548(class_2680 a0, class_1937 a1, class_2338 a2, class_1297 a3) { }
    protected class_265 method_9549(class_2680 a0, class_1922 a1, class_2338 a2, class_3726 a3) { return null; }
    protected boolean method_9558(class_2680 a0, class_4538 a1, class_2338 a2) { return false; }
    protected class_2680 method_9559(class_2680 a0, class_4538 a1, class_10225 a2, class_2338 a3, class_2350 a4, class_2338 a5, class_2680 a6, class_5819 a7) { return null; }
    protected class_2680 method_9569(class_2680 a0, class_2415 a1) { return null; }
    protected int method_9572(class_2680 a0, class_1937 a1, class_2338 a2) { return 0; }
    protected float method_9575(class_2680 a0, class_1922 a1, class_2338 a2) { return 0; }
    protected boolean method_9579(class_2680 a0) { return false; }
    protected void method_9588(class_2680 a0, class_3218 a1, class_2338 a2, class_5819 a3) { }
    protected class_2680 method_9598(class_2680 a0, class_2470 a1) { return null; }
    protected class_2464 method_9604(class_2680 a0) { return null; }
    protected void method_9612(class_2680 a0, class_1937 a1, class_2338 a2, class_2248 a3, class_9904 a4, boolean a5) { }
    protected void method_9615(class_2680 a0, class_1937 a1, class_2338 a2, class_2680 a3, boolean a4) { }
    protected void method_66388(class_2680 state, class_3218 world, class_2338 pos, boolean moved) { }
    protected boolean method_9616(class_2680 a0, class_1750 a1) { return false; }
    public enum class_2250 {
        field_10657;
    }
    public static class class_2251 implements Cloneable {
        protected class_2251() { }
        class_4970.class_2251 copy() {
            try {
                return (class_4970.class_2251) clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
        public class_4970.class_2251 method_22488() { return this; }
        public class_4970.class_2251 method_26235(class_4970.class_4972 a0) { return this; }
        public class_4970.class_2251 method_26236(class_4970.class_4973 a0) { return this; }
        public class_4970.class_2251 method_26243(class_4970.class_4973 a0) { return this; }
        public class_4970.class_2251 method_26245(class_4970.class_4973 a0) { return this; }
        public class_4970.class_2251 method_29292() { return this; }
        public class_4970.class_2251 method_31710(class_3620 a0) { return this; }
        public class_4970.class_2251 method_42327() { return this; }
        public class_4970.class_2251 method_49229(class_4970.class_2250 a0) { return this; }
        public class_4970.class_2251 method_50012(class_3619 a0) { return this; }
        public class_4970.class_2251 method_50013() { return this; }
        public class_4970.class_2251 method_51369() { return this; }
        public class_4970.class_2251 method_51370() { return this; }
        public class_4970.class_2251 method_51371() { return this; }
        public class_4970.class_2251 method_63500(class_5321<class_2248> key) { return this; }
        public class_4970.class_2251 method_9618() { return this; }
        public class_4970.class_2251 method_9626(class_2498 a0) { return this; }
        public class_4970.class_2251 method_9629(float a0, float a1) { return this; }
        public static class_4970.class_2251 method_9630(class_4970 block) { return block.settings.copy(); }
        public class_4970.class_2251 method_9631(java.util.function.ToIntFunction<class_2680> luminance) { return this; }
        public class_4970.class_2251 method_9632(float a0) { return this; }
        public class_4970.class_2251 method_9634() { return this; }
        public static class_4970.class_2251 method_9637() { return new class_4970.class_2251(); }
        public class_4970.class_2251 method_9640() { return this; }
    }
    public static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, java.util.Map<class_2769<?>, Comparable<?>> entries) { super(block, entries); }
        public boolean method_26164(class_6862<class_2248> tag) { return false; }
        public boolean method_26166(class_1750 a0) { return false; }
        public boolean method_26184(class_4538 a0, class_2338 a1) { return false; }
        public class_2680 method_26186(class_2470 a0) { return null; }
        public int method_26193() { return 0; }
        public void method_26199(class_3218 a0, class_2338 a1, class_5819 a2) { }
        public class_2248 method_26204() { return owner; }
        public boolean method_26206(class_1922 a0, class_2338 a1, class_2350 a2) { return false; }
        public float method_26214(class_1922 a0, class_2338 a1) { return 0; }
        public boolean method_26215() { return false; }
        public class_265 method_26220(class_1922 a0, class_2338 a1) { return null; }
        public class_243 method_26226(class_2338 a0) { return null; }
        public class_3610 method_26227() { return null; }
        public boolean method_26229() { return false; }
        public boolean method_26234(class_1922 a0, class_2338 a1) { return false; }
        public boolean method_27852(class_2248 a0) { return false; }
        public boolean method_45474() { return false; }
        public boolean method_51366() { return false; }
        public boolean method_51367() { return false; }
        public class_1269 method_55781(class_1937 a0, class_1657 a1, class_3965 a2) { return null; }
    }
    public interface class_4972 {
        boolean test(class_2680 state, class_1922 world, class_2338 pos, class_1299<?> type);
    }
    public interface class_4973 {
        boolean test(class_2680 state, class_1922 world, class_2338 pos);
    }
}
