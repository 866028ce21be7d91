/* Stand-in for Minecraft's RaycastContext (world/RaycastContext): a line to trace through the blocks. */
package net.minecraft;

public class class_3959 {
    private final class_243 start, end;
    protected class_3959() { this(class_243.field_1353, class_243.field_1353, class_3960.field_17558, class_242.field_1348, null); }
    /**
     * Shape type, fluid handling and entity are ignored; in Minecraft they choose which block and
     * fluid shapes the trace hits.
     */
    public class_3959(class_243 start, class_243 end, class_3959.class_3960 shapeType, class_3959.class_242 fluidHandling, class_1297 entity) {
        this.start = start;
        this.end = end;
    }
    public class_243 start() { return start; }
    public class_243 end() { return end; }
    public enum class_242 {
        field_1345, field_1348;
    }
    public enum class_3960 {
        field_17558;
    }
}
