/* Stand-in for Minecraft's StructureWeightSampler (world/gen/StructureWeightSampler). */
package net.minecraft;

public class class_5817 {
    /** The pieces and junctions the terrain is adapted around. */
    public final java.util.List<class_7301> pieces = new java.util.ArrayList<>();
    public final java.util.List<class_3780> junctions = new java.util.ArrayList<>();
    protected class_5817() { }
    public class_5817(java.util.Iterator<class_5817.class_7301> pieces, java.util.Iterator<class_3780> junctions) {
        pieces.forEachRemaining(this.pieces::add);
        junctions.forEachRemaining(this.junctions::add);
    }
    /** The sampler for a chunk: every piece within 12 blocks of it, of the structures that adapt the terrain. */
    public static class_5817 method_42695(class_5138 access, class_1923 chunkPos) {
        java.util.List<class_7301> near = new java.util.ArrayList<>();
        for (class_3449 start : access.method_41035(chunkPos, structure -> structure.method_42701() != class_5847.field_28922)) {
            for (class_3443 piece : start.method_14963()) {
                if (piece.method_16654(chunkPos, 12)) near.add(new class_7301(piece.method_14935(), start.method_16656().method_42701(), 0));
            }
        }
        return new class_5817(near.iterator(), java.util.Collections.emptyIterator());
    }
    public record class_7301(class_3341 box, class_5847 terrainAdjustment, int groundLevelDelta) { }
}
