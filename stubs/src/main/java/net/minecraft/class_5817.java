/* Stand-in for Minecraft's StructureWeightSampler (world/gen/StructureWeightSampler). */
package net.minecraft;

public class class_5817 {
    protected class_5817() { }
    public class_5817(java.util.Iterator<class_5817.class_7301> pieces, java.util.Iterator<class_3780> junctions) { }
    public static class class_7301 {
        protected class_7301() { }
        public class_7301(class_3341 box, class_5847 terrainAdjustment, int groundLevelDelta) { }
    }
}
