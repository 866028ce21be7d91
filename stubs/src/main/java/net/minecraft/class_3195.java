/* Stand-in for Minecraft's Structure (world/gen/structure/Structure): a structure read from its data file, which finds where in a chunk it may start. */
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class class_3195 {
    private final class_3195.class_7302 config;

    protected class_3195() { this(new class_7302()); }
    public class_3195(class_3195.class_7302 config) { this.config = config; }
    public class_3195.class_7302 config() { return config; }
    /** The structure's own check of a chunk: where it would start, or empty. */
    protected java.util.Optional<class_3195.class_7150> method_38676(class_3195.class_7149 context) { return java.util.Optional.empty(); }
    /** Where the structure starts in the chunk: its own check, then the biome at that spot must be one it may stand in. */
    public java.util.Optional<class_3195.class_7150> validPosition(class_3195.class_7149 context) {
        return method_38676(context).filter(start -> context.comp_570().test(context.comp_563().method_38109(class_5742.method_33100(start.position().method_10263()),
                class_5742.method_33100(start.position().method_10264()), class_5742.method_33100(start.position().method_10260()), context.comp_564().method_42371())));
    }
    public class_7151<?> method_41618() { return null; }
    /** The codec of a structure type: the settings every structure's data file has, made into the structure. */
    public static <S extends class_3195> MapCodec<S> method_42699(java.util.function.Function<class_3195.class_7302, S> factory) {
        return class_7302.CODEC.xmap(factory, structure -> structure.config());
    }
    /** How the terrain is fitted to the structure: field_28922 for "none"; kinds the stand-in does not know read as null. */
    public class_5847 method_42701() { return "none".equals(config.terrainAdaptation()) ? class_5847.field_28922 : null; }
    public record class_7149(class_5455 comp_561, class_2794 comp_562, class_1966 comp_563, class_7138 comp_564, class_3485 comp_565,
            class_2919 comp_566, long comp_567, class_1923 comp_568, class_5539 comp_569, java.util.function.Predicate<class_6880<class_1959>> comp_570) { }
    /** Where the structure starts, and how it lays out its pieces there. */
    public static class class_7150 {
        private final class_2338 position;
        private final java.util.function.Consumer<class_6626> generator;
        protected class_7150() { this(class_2338.field_10980, collector -> { }); }
        public class_7150(class_2338 position, java.util.function.Consumer<class_6626> generator) {
            this.position = position;
            this.generator = generator;
        }
        public class_2338 position() { return position; }
        /** The pieces laid out at the position. */
        public java.util.List<class_3443> pieces() {
            class_6626 collector = new class_6626();
            generator.accept(collector);
            return collector.pieces();
        }
    }
    /** The settings of a structure's data file: its biomes (an id or #tag), generation step and terrain adaptation. */
    public static class class_7302 {
        static final MapCodec<class_7302> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                Codec.STRING.optionalFieldOf("biomes", "").forGetter(class_7302::biomes),
                Codec.STRING.optionalFieldOf("step", "surface_structures").forGetter(class_7302::step),
                Codec.STRING.optionalFieldOf("terrain_adaptation", "none").forGetter(class_7302::terrainAdaptation)
        ).apply(i, class_7302::new));
        private final String biomes, step, terrainAdaptation;
        protected class_7302() { this("", "surface_structures", "none"); }
        public class_7302(String biomes, String step, String terrainAdaptation) {
            this.biomes = biomes;
            this.step = step;
            this.terrainAdaptation = terrainAdaptation;
        }
        public String biomes() { return biomes; }
        public String step() { return step; }
        public String terrainAdaptation() { return terrainAdaptation; }
    }
}
